/*
 * Logs users in through the network API and caches each successful login as a User row in Room,
 * alongside lookups and deletion. login selects the game, fetches the character, stamps game and
 * password onto it, logs the outcome to analytics and inserts it. deleteUser clears the user's
 * rows in each related table before removing the user row.
 */
package app.message.repo

import app.cache.CacheDatabase
import com.crashlytics.android.Crashlytics
import dae.ire.App
import dae.ire.database.entity.User
import app.network.ApiFactory
import app.network.NetworkApi
import dae.ire.utils.AppAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

/**
 * ログイン・ユーザー取得・削除を担う [UserRepository] の実装。
 */
internal class UserRepositoryImpl : UserRepository, KoinComponent {

    private val db: CacheDatabase by inject()
    /**
     * Reading db in this initializer resolves the Koin injection during construction, so Koin must
     * already be started when this class is created.
     */
    internal val userDao = db.database.getUserDao()
    private val analytics: AppAnalytics by inject()
    private val api: NetworkApi = ApiFactory.create()

    /** ログインし、成功すれば Room にユーザーを保存する。 */
    suspend fun login(
        game: String,
        name: String,
        password: String,
    ): User? {
        // The game is selected even when empty credentials make the method return null straight
        // after.
        App.selectGame(game)
        if (name.isEmpty() || password.isEmpty()) return null
        return try {
            val user =
                withContext(Dispatchers.IO) {
                    // execute() blocks, hence the IO dispatcher; a non-success response yields a
                    // null body and so a failed login.
                    api.getCharacter(name, password).execute().body()
                }
            if (user == null) {
                analytics.logLogin(false)
                return null
            }
            // Game and password do not come from the response; they are set here so the saved row
            // carries them.
            user.game = game
            user.password = password
            // The game is lowercased then capitalized for the analytics property, so "ABC" becomes
            // "Abc".
            analytics.firebaseAnalytics.setUserProperty("Game", game.toLowerCase().capitalize())
            analytics.logLogin(true)
            withContext(Dispatchers.IO) { userDao.insertUsers(arrayOf(user)) }
            user
        } catch (ex: Exception) {
            // A cancellation goes on to the caller. Timeouts and handshake failures are only
            // printed; other exceptions go to Crashlytics. Both return null.
            if (ex is CancellationException) throw ex
            if (ex is SSLHandshakeException ||
                ex is SocketTimeoutException
            ) {
                ex.printStackTrace()
            } else {
                Crashlytics.logException(ex)
            }
            null
        }
    }

    /** ユーザーを削除する（紐づくメッセージも削除）。 */
    suspend fun deleteUser(user: User) {
        withContext(Dispatchers.IO) {
            // Each table is cleared for the user's name in the user's game only.
            db.database.getMessageDao().deleteByUserAndGame(user.name, user.game)
            db.database.getNewsDao().deleteByUser(user.name, user.game)
            db.database.getNewsSectionDao().deleteByUser(user.name, user.game)
            db.database.getOrgLogsDao().deleteByUser(user.name, user.game)
            db.database.getOrgLogsSectionDao().deleteByUser(user.name, user.game)
            // The user row is removed last, after the rows filed under its name and game.
            userDao.deleteUser(user)
        }
    }

    suspend fun getUser(
        name: String,
        game: String,
    ): User? = withContext(Dispatchers.IO) { userDao.getUser(name, game) }

    suspend fun userListNow(): List<User> = withContext(Dispatchers.IO) { userDao.getAllUsers() }
}
