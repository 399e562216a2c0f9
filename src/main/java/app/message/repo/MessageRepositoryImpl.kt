/*
 * Keeps a user's in-game messages in a local database, and fetches, sends and deletes them through
 * a remote API that takes the user's name and password on every call. Each network call first
 * selects the user's game and runs on the IO dispatcher. Progress is published to loadState as
 * Loading, then Success, or Error through reportError. loadMessages fills in owner, game,
 * recipient and id for each fetched message and keeps the stored text and read state. sendMessage
 * calls it after a successful send.
 */
package app.message.repo

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.cache.CacheDatabase
import app.cache.internal.dao.MessageDao
import com.crashlytics.android.Crashlytics
import dae.ire.App
import dae.ire.database.entity.Message
import dae.ire.database.entity.User
import app.network.ApiFactory
import dae.ire.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

class MessageRepositoryImpl : FeedSource, KoinComponent {
    private val prefs: SharedPreferences by inject()
    private val db: CacheDatabase by inject()
    /**
     * Derived from db when the repository is built, so the injected database must already resolve
     * at construction.
     */
    internal val dao: MessageDao = db.database.getMessageDao()
    private val api = ApiFactory.create()
    internal val currentUser = MutableLiveData<User>()
    internal val loadState = MutableLiveData<Event<SaveState>>().apply {
        // posted, so the repository can also be built off the main thread (background check)
        postValue(Event(SaveState.Idle))
    }

    /**
     * SSL handshake, timeout and cancellation exceptions are only printed. Others go to
     * Crashlytics and, when notify is true, set loadState to Error with the exception text; that
     * direct value assignment needs the main thread.
     */
    private fun reportError(e: Exception, notify: Boolean = true) {
        when (e) {
            is SSLHandshakeException, is SocketTimeoutException, is CancellationException -> e.printStackTrace()
            else -> {
                Crashlytics.logException(e)

                if (notify) {
                    loadState.value = Event(SaveState.Error(e.toString()))
                }
            }
        }
    }

    override suspend fun deleteMessage(user: User, id: Int) {
        loadState.value = Event(SaveState.Loading)
        try {
            val resp = withContext(Dispatchers.IO) {
                App.selectGame(user.game)
                api.deleteMessage(user.name, user.password, id).execute()
            }
            // A 404 counts like success, so the cached copy is removed even when the server no
            // longer has the message.
            if (resp.isSuccessful || resp.code() == 404) {
                withContext(Dispatchers.IO) { dao.deleteById(id) }
            }
            loadState.value = Event(SaveState.Success)
        } catch (e: Exception) {
            reportError(e)
        }
    }

    override suspend fun loadMessage(user: User, id: Int): Message? {
        var message: Message? = null
        loadState.value = Event(SaveState.Loading)
        try {
            withContext(Dispatchers.IO) {
                App.selectGame(user.game)
                api.getMessage(user.name, user.password, id).execute()
            }.body()?.let {
                message = withContext(Dispatchers.IO) {
                    dao.getMessage(user.name, user.game, id)?.also { msgDb ->
                        msgDb.text = it.text
                        msgDb.read = "read"

                        dao.insert(msgDb)
                    }
                }
            }
            loadState.value = Event(SaveState.Success)
        } catch (e: Exception) {
            reportError(e)
        }

        return message
    }

    @SuppressLint("ApplySharedPref")
    override suspend fun setLastUnreadCount(user: User, count: Int) {
        withContext(Dispatchers.IO) {
            // commit() writes synchronously, hence the IO dispatcher. The key uses only the user
            // name, so the count is shared across games.
            prefs.edit().putInt(user.name + ".LAST_UNREAD_MESSAGES_COUNT", count).commit()
        }
    }

    override suspend fun getLastUnreadCount(user: User): Int {
        return withContext(Dispatchers.IO) {
            prefs.getInt(user.name + ".LAST_UNREAD_MESSAGES_COUNT", 0)
        }
    }

    override suspend fun loadMessages(user: User, options: LoadMessageOptions): List<Message> {
        if (options.isLive)
            loadState.value = Event(SaveState.Loading)

        try {
            val messages: List<Message> = withContext(Dispatchers.IO) {
                App.selectGame(user.game)

                if (options.deleteFirst) {
                    dao.deleteByUserAndGame(user.name, user.game)
                }

                // An empty cache with forceFullRefreshIfEmpty set raises the request size. For
                // example, a count of 20 with no cached messages becomes 1000.
                val count =
                    if (options.forceFullRefreshIfEmpty && dao.countMessages(
                            user.name,
                            user.game
                        ) == 0
                    ) 1000 else options.count

                // A highest of 0 or more fetches relative to that value; -1 or less uses the
                // limited endpoint. Messages without a sender are dropped, and a null body yields
                // an empty list.
                if (options.highest > -1) {
                    api.getMessages(user.name, user.password, options.highest, count)
                } else {
                    api.getMessagesLimited(user.name, user.password, count)
                }.execute().body()?.filter { msg -> msg.sender != null } ?: listOf()
            }

            // Reads the recipient of the user's own sent messages from shorttext, so "(To bob):
            // hi" gives bob. With no match the recipient falls back to the user's own name.
            val rgx = Regex("""\(To (\w+)\): """)
            if (messages.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    messages.forEach {
                        it.user = user.name
                        it.game = user.game

                        // A null shorttext here throws, which ends the whole load in the outer
                        // catch.
                        if (it.sender == user.name) {
                            // determine recipient
                            val matches = rgx.find(it.shorttext!!)
                            val matchGroups = matches?.groupValues
                            it.recipient = matchGroups?.get(1) ?: user.name
                        } else {
                            it.recipient = user.name
                        }

                        try {
                            // The id comes from the uri's "id" query parameter, and a missing
                            // parameter gives 0. A non-numeric value is logged, and the loop moves
                            // on to the next message.
                            it.id = Uri.parse(it.uri).getQueryParameter("id")?.toInt() ?: 0

                            // preserve existing message
                            dao.getMessage(user.name, user.game, it.id)?.let { msgDb ->
                                if (!msgDb.text.isNullOrBlank()) {
                                    // Only when the cached text is non-blank do the stored text
                                    // and read flag overwrite the fetched values.
                                    it.read = msgDb.read
                                    it.text = msgDb.text
                                }
                            }
                        } catch (e: NumberFormatException) {
                            Crashlytics.logException(e)
                            e.printStackTrace()
                        }
                    }

                    if (options.shouldSave) {
                        dao.insert(messages)
                    }
                }
            }

            if (options.isLive)
                loadState.value = Event(SaveState.Success)

            return messages
        } catch (e: Exception) {
            // Failures reach loadState only for live loads; either way the method returns an empty
            // list.
            reportError(e, options.isLive)
        }

        return listOf()
    }

    override suspend fun sendMessage(user: User, recipient: String, text: String) {
        loadState.value = Event(SaveState.Loading)

        try {
            val resp = withContext(Dispatchers.IO) {
                App.selectGame(user.game)
                // Newlines are sent as " --- ".
                api.sendMessage(
                    user.name,
                    user.password,
                    recipient,
                    text.replace("\n", " --- ")
                ).execute()
            }

            if (resp.isSuccessful) {
                // A successful send refreshes the cache with default options; a failed response
                // still ends in Success.
                loadMessages(user, LoadMessageOptions())
            }

            loadState.value = Event(SaveState.Success)
        } catch (e: Exception) {
            reportError(e)
        }
    }

    /**
     * Returns the sender names read from cached messages for this user and game.
     */
    override suspend fun getDistinctUsers(user: User): Array<String> = withContext(Dispatchers.IO) {
        dao.getSenders(user.name, user.game).toTypedArray()
    }
}
