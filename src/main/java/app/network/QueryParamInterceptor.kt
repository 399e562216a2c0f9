package app.network

import dae.ire.App
import okhttp3.Request as c0
import okhttp3.Response as f0
import okhttp3.Interceptor as w

class QueryParamInterceptor(): w {
    override fun intercept(chain: w.Chain): f0 {
        val realChain = chain
        val request: c0 = realChain.request()
        val urlBuilder = request.url.newBuilder()
        // App.prefs.host() is read on every request, so a changed value applies from the next
        // call.
        urlBuilder.host(App.prefs.host())
        val url = urlBuilder.build()
        // Rebuild the request with the new URL, keeping method, headers, body and tags
        val newReq = request.newBuilder().url(url).build()
        return realChain.proceed(newReq)
    }
}
