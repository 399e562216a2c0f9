package app.network

import dae.ire.database.entity.GameFeed
import dae.ire.database.entity.Message
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.OrgLogs
import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User
import dae.ire.network.NewsItemWrapper
import dae.ire.network.NewsWrapper
import retrofit2.Call as b
import retrofit2.http.GET as d_2
import retrofit2.http.Path as o_2
import retrofit2.http.Query as p_2

/**
 * Most calls send credentials as character and password. getCharacter puts the user in the path
 * instead, and getGameFeed sends no password.
 */
interface NetworkApi {
    @d_2("api/message.json")
    fun getMessage(
        @p_2("character") user :String,
        @p_2("password")password: String,
        @p_2("id") id :Int) : b<Message>

    @d_2("api/delmessage.json")
    fun deleteMessage(
        @p_2("character") user: String,
        @p_2("password") password: String,
        @p_2("id") id: Int
    ) :b<Any>

    @d_2("api/orglogs.json")
    fun getOrgLogsSections(
        @p_2("character") user: String,
        @p_2("password") password: String
    ) :b<List<OrgLogsSection>>

    /**
     * The {user} placeholder takes the value of id.
     */
    @d_2("api/characters/{user}.json")
    fun getCharacter(
        @o_2("user") id: String,
        @p_2("password") password: String) :b<User>

    @d_2("api/sendmessage.json")
    fun sendMessage(
        @p_2("character") user :String,
        @p_2("password") password : String,
        @p_2("recipient") recipient :String,
        @p_2("message") message : String,
    )  :b<Any>

    /**
     * This shares its endpoint with getMessages but sends no highest value.
     */
    @d_2("api/messages_amount.json")
    fun getMessagesLimited(
        @p_2("character") user: String,
        @p_2("password") password: String,
        @p_2("count") limit: Int): b<List<Message>>

    /**
     * This sends both the highest id and a count to the same endpoint as getMessagesLimited.
     */
    @d_2("api/messages_amount.json")
    fun getMessages(
        @p_2("character") user: String,
        @p_2("password") password: String,
        @p_2("highest") id: Int,
        @p_2("count") count: Int
    ): b<List<Message>>

    @d_2("api/news.json")
    fun getNewsSections(
        @p_2("character") user: String,
        @p_2("password") password: String
    ): b<List<NewsSection>>

    @d_2("api/news/{org}.json")
    fun getNewsByOrg(
        @o_2("org") section: String,
        @p_2("page") page: Int,
        @p_2("character") user: String,
        @p_2("password") password: String
    ) :b<NewsWrapper>

    /**
     * Unlike message ids, which are Int, this id is a Long.
     */
    @d_2("api/news/{org}/{id}.json")
    fun getNewsItem(
        @o_2("org") section: String,
        @o_2("id") id :Long,
        @p_2("character") user: String,
        @p_2("password") password: String
    ) :b<NewsItemWrapper>

    /**
     * Only the user in the path and a limit are sent.
     */
    @d_2("api/gamefeed/{user}.json")
    fun getGameFeed(
        @o_2("user") user: String,
        @p_2("limit") limit: Int
    ) :b<List<GameFeed>>

    /**
     * day=1 is fixed in the path, so every call sends it.
     */
    @d_2("api/orglogs/{org}.json?day=1")
    fun getOrgLogs(
        @o_2("org") org: String,
        @p_2("character") user: String,
        @p_2("password") password: String
    ) :b<List<OrgLogs>>
}
