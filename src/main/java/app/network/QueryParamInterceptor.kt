package app.network

import dae.ire.App
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class QueryParamInterceptor(): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val urlBuilder = request.url.newBuilder()
        // App.prefs.host() is read on every request, so a changed value applies from the next
        // call.
        urlBuilder.host(App.prefs.host())
        val url = urlBuilder.build()
        // Rebuild the request with the new URL, keeping method, headers, body and tags
        val newReq = request.newBuilder().url(url).build()
        return chain.proceed(newReq)
    }
}
