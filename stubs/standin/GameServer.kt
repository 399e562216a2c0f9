/*
 * Stand-in for the game's web API, not the real server. A plain HTTPS server on okhttp's
 * MockWebServer answers every path app.network.NetworkApi calls, from an in-memory store that a
 * run or test fills (characters and passwords, messages, news, organisation logs, game feed).
 * start() serves it on port 443 of localhost with a certificate made for this JVM, makes this
 * JVM trust that certificate and points App.prefs.host() at localhost.
 */
package standin

import com.google.gson.Gson
import dae.ire.App
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

object GameServer {

    /** News posts per page of api/news/{org}.json (the client counts pages of 26). */
    private const val PAGE_SIZE = 26

    /** Length of a message's shorttext in message lists. */
    private const val SHORT_TEXT = 60

    class Character(
        val name: String, val password: String, val fullname: String, val house: String,
        val level: String, val profession: String, val mobKills: String, val playerKills: String,
        val xpRank: String, val explorerRank: String
    )

    /** One message in the list of [owner]: received from [sender], or sent to [recipient]. */
    class Message(
        val id: Int, val owner: String, val sender: String, val recipient: String,
        val text: String, val date: String, var read: Boolean
    )

    class Post(
        val id: Long, val section: String, val from: String, val to: String,
        val subject: String, val message: String, val date: Long
    )

    class LogSection(val name: String, val forbidden: Boolean) {
        val logs = mutableListOf<Pair<Long, String>>()
    }

    class FeedEntry(
        val id: Long, val caption: String, val description: String, val type: String,
        val date: String
    )

    private val gson = Gson()
    private val characters = LinkedHashMap<String, Character>()
    private val messages = mutableListOf<Message>()
    private val newsSections = LinkedHashMap<String, String>()
    private val posts = mutableListOf<Post>()
    /** Posts each character has opened, as "character/section/post id". */
    private val readPosts = mutableSetOf<String>()
    private val logSections = LinkedHashMap<String, LogSection>()
    private val feed = mutableListOf<FeedEntry>()
    private var lastId = 0L

    private var server: MockWebServer? = null
    private var certificates: HandshakeCertificates? = null

    // ---------------------------------------------------------------------------------------
    // Filling the store
    // ---------------------------------------------------------------------------------------

    @JvmStatic @JvmOverloads
    fun addCharacter(
        name: String, password: String, fullname: String = name, house: String = "",
        level: String = "1", profession: String = "", mobKills: String = "0",
        playerKills: String = "0", xpRank: String = "", explorerRank: String = ""
    ) = synchronized(this) {
        characters[name.lowercase()] = Character(name, password, fullname, house, level,
            profession, mobKills, playerKills, xpRank, explorerRank)
    }

    /** A message received by [character] from [from]; the date reads "yyyy-MM-dd HH:mm:ss" (UTC). */
    @JvmStatic @JvmOverloads
    fun addMessage(character: String, from: String, text: String, date: String = now(),
                   read: Boolean = false): Int = synchronized(this) {
        val message = Message(nextId().toInt(), known(character).name, from, known(character).name,
            text, date, read)
        messages.add(message)
        message.id
    }

    @JvmStatic
    fun addNewsSection(name: String) = synchronized(this) { newsSections[name.lowercase()] = name }

    /**
     * A post in [section] (added first if missing); [date] is in epoch seconds. Posts are numbered
     * from 1 in each section, as the game numbers them (the client pages by id / 26).
     */
    @JvmStatic @JvmOverloads
    fun addNews(section: String, from: String, to: String, subject: String, message: String,
                date: Long = System.currentTimeMillis() / 1000): Long = synchronized(this) {
        val name = newsSections.getOrPut(section.lowercase()) { section }
        val post = Post(posts.count { it.section == name } + 1L, name, from, to, subject, message, date)
        posts.add(post)
        post.id
    }

    /** A section of organisation logs; the logs of a [forbidden] section answer 403. */
    @JvmStatic @JvmOverloads
    fun addLogSection(name: String, forbidden: Boolean = false) = synchronized(this) {
        logSections[name.lowercase()] = LogSection(name, forbidden)
    }

    /** A log in [section] (added first if missing); [date] is in epoch seconds. */
    @JvmStatic
    fun addLog(section: String, event: String, date: Long) = synchronized(this) {
        logSections.getOrPut(section.lowercase()) { LogSection(section, false) }.logs.add(date to event)
    }

    /** An entry of the game feed; the date reads "yyyy-MM-dd HH:mm:ss" (UTC). */
    @JvmStatic @JvmOverloads
    fun addFeed(caption: String, description: String, type: String = "",
                date: String = now()): Long = synchronized(this) {
        val entry = FeedEntry(nextId(), caption, description, type, date)
        feed.add(entry)
        entry.id
    }

    /** The messages in the list of [character], newest first. */
    @JvmStatic
    fun messagesOf(character: String): List<Message> = synchronized(this) {
        messages.filter { it.owner.equals(character, true) }.sortedByDescending { it.id }
    }

    /** Empties the store. */
    @JvmStatic
    fun clear() = synchronized(this) {
        characters.clear(); messages.clear(); newsSections.clear(); posts.clear()
        readPosts.clear(); logSections.clear(); feed.clear()
    }

    // ---------------------------------------------------------------------------------------
    // Start and stop
    // ---------------------------------------------------------------------------------------

    /**
     * Serves HTTPS on port 443 of localhost. Call it before the first ApiFactory.create(): an
     * OkHttpClient takes the JVM's trusted certificates when it is built.
     */
    @JvmStatic
    fun start(): Unit = synchronized(this) {
        if (server != null) return
        val handshake = certificates ?: trustNewCertificate().also { certificates = it }
        server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    synchronized(this@GameServer) { answer(request.requestUrl!!) }
            }
            useHttps(handshake.sslSocketFactory(), false)
            start(InetAddress.getByName("localhost"), 443)
        }
        System.setProperty(App.HOST_PROPERTY, "localhost")
    }

    @JvmStatic
    fun stop() {
        // Shut down outside the lock, so that answers still running can finish.
        val running = synchronized(this) { server.also { server = null } }
        running?.shutdown()
        System.clearProperty(App.HOST_PROPERTY)
    }

    /**
     * Makes a root and a certificate for localhost signed by it, and points this JVM's default
     * trust store (javax.net.ssl.trustStore, read when a client is built) at the root.
     */
    private fun trustNewCertificate(): HandshakeCertificates {
        val root = HeldCertificate.Builder().certificateAuthority(0)
            .commonName("Stand-in game server root").build()
        val localhost = HeldCertificate.Builder().signedBy(root).commonName("localhost")
            .addSubjectAlternativeName("localhost").build()
        val password = "standin"
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("standin-root", root.certificate)
        }
        val file = File.createTempFile("standin-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        return HandshakeCertificates.Builder().heldCertificate(localhost, root.certificate).build()
    }

    // ---------------------------------------------------------------------------------------
    // Answers
    // ---------------------------------------------------------------------------------------

    private fun answer(url: HttpUrl): MockResponse {
        val path = url.pathSegments
        if (path.size < 2 || path[0] != "api") return failure(404, "No such call")
        val call = path.subList(1, path.size)
        val name = call.last().removeSuffix(".json")
        // The game feed sends no password.
        if (call[0] == "gamefeed" && call.size == 2) {
            val limit = url.queryParameter("limit")?.toIntOrNull() ?: feed.size
            if (!characters.containsKey(name.lowercase())) return failure(404, "No such character")
            return json(feed.sortedByDescending { it.id }.take(limit).map(::feedJson))
        }
        // characters/{user}.json names the character in the path, every other call in "character".
        val who = if (call[0] == "characters") name else url.queryParameter("character").orEmpty()
        val character = characters[who.lowercase()]
            ?.takeIf { it.password == url.queryParameter("password") }
            ?: return failure(401, "Wrong character name or password")
        val id = url.queryParameter("id")?.toLongOrNull()
        return when (call[0] to call.size) {
            "characters" to 2 -> json(characterJson(character))
            "message.json" to 1 -> {
                val message = messages.find { it.owner == character.name && it.id.toLong() == id }
                    ?: return failure(404, "No such message")
                message.read = true
                json(messageJson(message) + ("text" to message.text))
            }
            "messages_amount.json" to 1 -> {
                // highest, when sent, asks for the messages below that id.
                val highest = url.queryParameter("highest")?.toIntOrNull() ?: Int.MAX_VALUE
                val count = url.queryParameter("count")?.toIntOrNull() ?: 0
                json(messages.filter { it.owner == character.name && it.id < highest }
                    .sortedByDescending { it.id }.take(count).map(::messageJson))
            }
            "delmessage.json" to 1 -> {
                if (!messages.removeIf { it.owner == character.name && it.id.toLong() == id }) {
                    failure(404, "No such message")
                } else json(mapOf("deleted" to id))
            }
            "sendmessage.json" to 1 -> {
                val recipient = characters[url.queryParameter("recipient").orEmpty().lowercase()]
                    ?: return failure(404, "No such character")
                val text = url.queryParameter("message").orEmpty()
                val date = now()
                // The recipient receives it, and the sender's list keeps a copy as sent (unless the
                // sender writes to itself).
                messages.add(Message(nextId().toInt(), recipient.name, character.name,
                    recipient.name, text, date, false))
                if (recipient != character) messages.add(Message(nextId().toInt(), character.name,
                    character.name, recipient.name, text, date, true))
                json(mapOf("sent" to recipient.name))
            }
            "news.json" to 1 -> json(newsSections.values.map { section ->
                val ids = posts.filter { it.section == section }.map { it.id }
                val read = ids.count { readPosts.contains("${character.name}/$section/$it") }
                mapOf("name" to section, "uri" to "/api/news/${section.lowercase()}.json",
                    "total" to ids.size, "read" to read, "unread" to ids.size - read)
            })
            "news" to 2 -> {
                val section = newsSections[name.lowercase()] ?: return failure(404, "No such section")
                val all = posts.filter { it.section == section }.sortedBy { it.id }
                // Pages count from 1, oldest posts first; the last page holds the newest.
                val page = url.queryParameter("page")?.toIntOrNull() ?: 1
                val pages = (all.size + PAGE_SIZE - 1) / PAGE_SIZE
                val uri = "/api/news/${name.lowercase()}.json?page="
                json(mapOf(
                    "previous" to if (page in 2..pages + 1) uri + (page - 1) else "",
                    "next" to if (page in 0 until pages) uri + (page + 1) else "",
                    "news" to all.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE)
                        .take(if (page < 1) 0 else PAGE_SIZE).map { postJson(it, false) }))
            }
            "news" to 3 -> {
                val section = newsSections[call[1].lowercase()] ?: return failure(404, "No such section")
                val all = posts.filter { it.section == section }.sortedBy { it.id }
                val index = all.indexOfFirst { it.id == name.toLongOrNull() }
                if (index < 0) return failure(404, "No such post")
                readPosts.add("${character.name}/$section/${all[index].id}")
                val uri = "/api/news/${call[1].lowercase()}/"
                json(mapOf(
                    "previous" to (all.getOrNull(index - 1)?.let { "$uri${it.id}.json" } ?: ""),
                    "next" to (all.getOrNull(index + 1)?.let { "$uri${it.id}.json" } ?: ""),
                    "post" to postJson(all[index], true)))
            }
            "orglogs.json" to 1 -> json(logSections.values.map {
                mapOf("name" to it.name, "count" to it.logs.size,
                    "uri" to "/api/orglogs/${it.name.lowercase()}.json")
            })
            // day (always 1 from the client) is not applied: every log of the section is sent.
            "orglogs" to 2 -> {
                val section = logSections[name.lowercase()] ?: return failure(404, "No such section")
                if (section.forbidden) return failure(403, "Not a member of ${section.name}")
                json(section.logs.sortedByDescending { it.first }
                    .map { mapOf("date" to it.first, "event" to it.second) })
            }
            else -> failure(404, "No such call")
        }
    }

    private fun characterJson(c: Character): Map<String, String> {
        val own = messages.filter { it.owner == c.name }
        return mapOf("name" to c.name, "fullname" to c.fullname, "house" to c.house,
            "level" to c.level, "class" to c.profession, "mob_kills" to c.mobKills,
            "player_kills" to c.playerKills, "xp_rank" to c.xpRank,
            "explorer_rank" to c.explorerRank, "messages_total" to own.size.toString(),
            "messages_unread" to own.count { !it.read }.toString())
    }

    /** A message as lists send it: its id in the uri, no full text; a sent one says to whom. */
    private fun messageJson(m: Message): Map<String, Any> = mapOf(
        "sender" to m.sender, "date" to m.date, "uri" to "/api/message.json?id=${m.id}",
        "read" to if (m.read) "1" else "0",
        "shorttext" to (if (m.sender == m.owner && m.recipient != m.owner) "(To ${m.recipient}): "
            else "") + m.text.take(SHORT_TEXT))

    private fun postJson(p: Post, withMessage: Boolean): Map<String, Any> {
        val post = mapOf<String, Any>("id" to p.id, "section" to p.section, "date" to p.date,
            "from" to p.from, "to" to p.to, "subject" to p.subject)
        return if (withMessage) post + ("message" to p.message) else post
    }

    private fun feedJson(f: FeedEntry) = mapOf("id" to f.id, "caption" to f.caption,
        "description" to f.description, "type" to f.type, "date" to f.date)

    private fun json(body: Any, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun failure(code: Int, text: String) = json(mapOf("error" to text), code)

    private fun known(character: String) =
        characters[character.lowercase()] ?: throw IllegalArgumentException("No character $character")

    private fun nextId() = ++lastId

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
