package app.network

import okhttp3.Request as c0
import okhttp3.Response as f0
import okhttp3.Interceptor as w

class UserAgentInterceptor() : w{
    override fun intercept(chain: w.Chain): f0 {
        val realChain = chain
        val builder: c0.Builder = realChain.request().newBuilder()
        // Every request passing through this interceptor gets this User-Agent.
        builder.addHeader("User-Agent", "IRE-Android/2006")
        return realChain.proceed(builder.build())
    }
}
