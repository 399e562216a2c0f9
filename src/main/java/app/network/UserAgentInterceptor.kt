package app.network

import n.c0
import n.f0
import n.k0.e.g_2
import n.w

class UserAgentInterceptor() : w{
    override fun a(chain: w.a): f0 {
        val realChain = chain as g_2
        val builder: c0.a = realChain.f.d()
        // Every request passing through this interceptor gets this User-Agent.
        builder.c.a("User-Agent", "IRE-Android/2006")
        return realChain.a(builder.a())
    }
}
