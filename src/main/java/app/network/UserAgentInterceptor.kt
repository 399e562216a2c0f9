/*
 * Copies each request with a fixed User-Agent added via addHeader, which appends to any existing
 * value, then passes it down the chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        builder.addHeader("User-Agent", "IRE-Android/2006")
        return chain.proceed(builder.build())
    }
}
