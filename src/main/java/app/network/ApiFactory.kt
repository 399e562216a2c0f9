package app.network

import dae.ire.database.entity.News
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executor
import k.d.d.c0.o_2
import k.d.d.c0.z.m_2
import k.d.d.j_2
import k.d.d.k_2
import k.d.d.n_2
import k.d.d.v
import k.d.d.x
import n.z
import p.a0
import p.e0
import p.f0
import p.j0

class ApiFactory() {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun create(): NetworkApi {
            // Logging interceptor with logging switched off
            val interceptor = n.l0.a(null, 1)
            interceptor.b_3 = n.l0.a.a_2.NONE

            // Gson with the News adapter registered
            val excluder = o_2.k
            val longPolicy = x.DEFAULT
            val fieldNaming = k.d.d.c.IDENTITY
            val instanceCreators = HashMap<java.lang.reflect.Type, k_2<*>>()
            val factories = ArrayList<Any>()
            val hierarchyFactories = ArrayList<Any>()
            val newsAdapter = NewsTypeAdapter()
            // The checks below decide whether extra factory entries are registered for News.
            val isSerializer = (newsAdapter as Any) is v<*>
            k.d.a.a.d.q.a.a(true)
            if ((newsAdapter as Any) is k_2<*>) {
                instanceCreators[News::class.java] = (newsAdapter as Any) as k_2<*>
            }
            if (isSerializer || (newsAdapter as Any) is n_2<*>) {
                val typeToken = k.d.d.d0.a<News>(News::class.java)
                val typeMatchesRaw = typeToken.b === typeToken.a_4
                factories.add(m_2.c(newsAdapter, typeToken, typeMatchesRaw, null))
            }
            // This factory is always added for News, whatever the checks above found.
            factories.add(k.d.d.c0.z.o_2.a(k.d.d.d0.a<News>(News::class.java), newsAdapter))
            // The capacity leaves room for three entries beyond the collected factories.
            val allFactories = ArrayList<Any>(hierarchyFactories.size + factories.size + 3)
            allFactories.addAll(factories)
            // The factories are reversed, and then the reversed hierarchy factories go after them.
            Collections.reverse(allFactories)
            val reversedHierarchy = ArrayList<Any>(hierarchyFactories)
            Collections.reverse(reversedHierarchy)
            allFactories.addAll(reversedHierarchy)
            val gson = j_2(excluder, fieldNaming, instanceCreators, false, false, false, true, false, false, false,
                longPolicy, allFactories as List<Nothing>)

            val clientBuilder = z.a()
            // OkHttp runs application interceptors in the order added: User-Agent, then the host
            // change, then logging.
            clientBuilder.a(UserAgentInterceptor())
            clientBuilder.a(QueryParamInterceptor())
            clientBuilder.a(interceptor)
            val client = z(clientBuilder)

            val platform = a0.a
            val converterFactories = ArrayList<Any>()
            val callAdapterFactories = ArrayList<Any>()
            j0.a(client, "client == null")
            j0.a(client, "factory == null")
            // QueryParamInterceptor applies App.prefs.host() to every request built from this
            // base.
            j0.a("https://test/", "baseUrl == null")
            val baseUrl = n.v.l.b("https://test/")
            j0.a(baseUrl, "baseUrl == null")
            val pathSegments = baseUrl.g
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val converterFactory = p.k0.a.a(gson)
            j0.a(converterFactory, "factory == null")
            converterFactories.add(converterFactory)
            if (baseUrl == null) {
                throw IllegalStateException("Base URL required.")
            }
            val executor: Executor? = platform.a()
            val adapterFactories = ArrayList<Any>(callAdapterFactories)
            // Platform adapter factories follow any custom ones, so custom ones would be consulted
            // first.
            adapterFactories.addAll(platform.a(executor))
            val allConverters = ArrayList<Any>(platform.c() + converterFactories.size + 1)
            // p.a() comes first, ahead of the Gson factory and the platform converters.
            allConverters.add(p.a())
            allConverters.addAll(converterFactories)
            allConverters.addAll(platform.b())
            val retrofit = f0(client, baseUrl, Collections.unmodifiableList(allConverters) as List<Nothing>,
                Collections.unmodifiableList(adapterFactories) as List<Nothing>, executor, false)

            j0.a(NetworkApi::class.java)
            // When the flag is set, each method is parsed up front, skipping static methods and
            // those the platform check rejects.
            if (retrofit.f) {
                val eagerPlatform = a0.a
                for (method in NetworkApi::class.java.declaredMethods) {
                    if (!eagerPlatform.a(method) && !Modifier.isStatic(method.modifiers)) {
                        retrofit.a(method)
                    }
                }
            }
            // Every NetworkApi call is handled by the proxy built from retrofit.
            val service = Proxy.newProxyInstance(NetworkApi::class.java.classLoader,
                arrayOf<Class<*>>(NetworkApi::class.java), e0(retrofit, NetworkApi::class.java))
            return service as NetworkApi
        }

    }
}
