/*
 * Declares the server's JSON endpoints for Retrofit. Every endpoint is a GET returning an
 * unexecuted Call, which the caller must execute or enqueue. Most endpoints send the character
 * name and password as query parameters. Responses are decoded by the Gson converter from
 * ApiFactory.
 */
package app.network

import dae.ire.database.entity.GameFeed
import dae.ire.database.entity.Message
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.OrgLogs
import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User
import dae.ire.network.NewsItemWrapper
import dae.ire.network.NewsWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NetworkApi {
    @GET("api/message.json")
    fun getMessage(
        @Query("character") user :String,
        @Query("password")password: String,
        @Query("id") id :Int) : Call<Message>

    /**
     * This GET and sendMessage change server state. Call<Any> lets Gson decode any reply body into
     * generic maps or lists without checking it.
     */
    @GET("api/delmessage.json")
    fun deleteMessage(
        @Query("character") user: String,
        @Query("password") password: String,
        @Query("id") id: Int
    ) :Call<Any>

    @GET("api/orglogs.json")
    fun getOrgLogsSections(
        @Query("character") user: String,
        @Query("password") password: String
    ) :Call<List<OrgLogsSection>>

    /**
     * The character name goes into the URL path, where Retrofit encodes it as a path segment.
     */
    @GET("api/characters/{user}.json")
    fun getCharacter(
        @Path("user") id: String,
        @Query("password") password: String) :Call<User>

    /**
     * The message text travels as a URL-encoded query parameter, so long messages lengthen the
     * URL.
     */
    @GET("api/sendmessage.json")
    fun sendMessage(
        @Query("character") user :String,
        @Query("password") password : String,
        @Query("recipient") recipient :String,
        @Query("message") message : String,
    )  :Call<Any>

    /**
     * Same endpoint as getMessages, but only count is sent, with no highest id.
     */
    @GET("api/messages_amount.json")
    fun getMessagesLimited(
        @Query("character") user: String,
        @Query("password") password: String,
        @Query("count") limit: Int): Call<List<Message>>

    /**
     * highest and count are both sent, so the server can page backwards from a given message id.
     */
    @GET("api/messages_amount.json")
    fun getMessages(
        @Query("character") user: String,
        @Query("password") password: String,
        @Query("highest") id: Int,
        @Query("count") count: Int
    ): Call<List<Message>>

    @GET("api/news.json")
    fun getNewsSections(
        @Query("character") user: String,
        @Query("password") password: String
    ): Call<List<NewsSection>>

    @GET("api/news/{org}.json")
    fun getNewsByOrg(
        @Path("org") section: String,
        @Query("page") page: Int,
        @Query("character") user: String,
        @Query("password") password: String
    ) :Call<NewsWrapper>

    @GET("api/news/{org}/{id}.json")
    fun getNewsItem(
        @Path("org") section: String,
        @Path("id") id :Long,
        @Query("character") user: String,
        @Query("password") password: String
    ) :Call<NewsItemWrapper>

    /**
     * Unlike the other endpoints, this one sends no password.
     */
    @GET("api/gamefeed/{user}.json")
    fun getGameFeed(
        @Path("user") user: String,
        @Query("limit") limit: Int
    ) :Call<List<GameFeed>>

    /**
     * The fixed day=1 in the path is kept, and Retrofit appends the character and password
     * parameters after it.
     */
    @GET("api/orglogs/{org}.json?day=1")
    fun getOrgLogs(
        @Path("org") org: String,
        @Query("character") user: String,
        @Query("password") password: String
    ) :Call<List<OrgLogs>>
}
