package app.network

import dae.ire.App
import n.c0
import n.f0
import n.k0.e.g_2
import n.w

class QueryParamInterceptor(): w {
    override fun a(chain: w.a): f0 {
        val realChain = chain as g_2
        val request: c0 = realChain.f
        val urlBuilder = request.b_3.f()
        // App.prefs.host() is read on every request, so a changed value applies from the next
        // call.
        urlBuilder.b(App.prefs.host())
        val url = urlBuilder.a()
        // Rebuild the request with the new URL, keeping method, headers, body and tags
        val tags: MutableMap<Class<*>, Any> = if (request.b().isEmpty()) LinkedHashMap() else request.b().toMutableMap()
        val headers = request.d.a().a()
        val newReq = c0(url, request.c, headers, request.e, n.k0.b.a(tags))
        return realChain.a(newReq)
    }
}
