/*
 * Creates the Retrofit NetworkApi used for all server calls. It pairs an OkHttp client with Gson
 * that parses News through NewsTypeAdapter. Each call to create builds a new client and Retrofit
 * instance, and nothing is shared or cached between them.
 */
package app.network

import dae.ire.database.entity.News
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiFactory() {
    companion object {
        fun create(): NetworkApi {
            // Logging interceptor with logging switched off
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.NONE

            // Gson with the News adapter registered
            val newsAdapter = NewsTypeAdapter()
            val gson = GsonBuilder().registerTypeAdapter(News::class.java, newsAdapter).create()

            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(UserAgentInterceptor())
            clientBuilder.addInterceptor(QueryParamInterceptor())
            // Application interceptors run in the order they are added, so the user agent is set
            // and the host is rewritten before logging sees the request. Logging records nothing
            // at level NONE.
            clientBuilder.addInterceptor(interceptor)
            val client = clientBuilder.build()

            val converterFactory = GsonConverterFactory.create(gson)
            // The host given here is replaced on every request by QueryParamInterceptor, which
            // takes it from App.prefs.host().
            val retrofit = Retrofit.Builder().client(client).baseUrl("https://test/")
                .addConverterFactory(converterFactory).build()

            return retrofit.create(NetworkApi::class.java)
        }

    }
}
