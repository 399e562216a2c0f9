package app.message.repo

import androidx.lifecycle.MutableLiveData
import app.cache.CacheDatabase
import app.network.ApiFactory
import com.crashlytics.android.Crashlytics
import dae.ire.App
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

class GameRepositoryImpl : FeedCallbacks, KoinComponent {

    private val db: CacheDatabase by inject()

    /**
     * Reading db here resolves the lazy inject during construction, so CacheDatabase must already be
     * registered with Koin.
     */
    internal val feedDao = db.database.getFeedDao()

    private val feedApi = ApiFactory.create()

    internal val currentUser = MutableLiveData<User>()

    // state of the latest feed load
    internal val feedState = MutableLiveData<Event<LoadState>>().apply { value = Event(LoadState.Idle) }

    suspend fun loadGameFeed(user: User) {
        // Uses setValue, so loadGameFeed must be called on the main thread; only network and
        // database work switch to IO.
        feedState.value = Event(LoadState.Loading)
        try {
            val id = user.game

            // load the game feed by user name, keeping only entries with a caption
            val gameFeedList = withContext(Dispatchers.IO) {
                App.selectGame(id)
                val gameFeedCall = feedApi.getGameFeed(user.name, 200)
                // A null body yields an empty list, which ends as Success with nothing stored.
                val gameFeed = gameFeedCall.execute().body().orEmpty()
                gameFeed.filter { !it.caption.isNullOrBlank() }
            }

            // An empty result skips the insert, leaving the stored feed unchanged.
            if (gameFeedList.isNotEmpty()) withContext(Dispatchers.IO) {
                // tag each entry with the user's game
                gameFeedList.forEach { it.game = user.game }

                feedDao.insert(gameFeedList)
            }

            feedState.value = Event(LoadState.Success)
        } catch (e: Exception) {
            // A cancelled load leaves feedState at Loading; every failure sets Error.
            if (e is SSLHandshakeException || e is SocketTimeoutException || e is CancellationException) {
                // connection problems and cancellation are only logged locally
                e.printStackTrace()
                if (e !is CancellationException) feedState.value = Event(LoadState.Error(e.toString()))
            } else {
                Crashlytics.logException(e)
                feedState.value = Event(LoadState.Error(e.toString()))
            }
        }
    }
}
