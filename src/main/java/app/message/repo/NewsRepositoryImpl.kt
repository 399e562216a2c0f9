package app.message.repo

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cache.CacheDatabase
import com.crashlytics.android.Crashlytics
import dae.ire.App
import dae.ire.database.entity.News
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User
import app.network.CacheRegistry
import app.network.ApiFactory
import dae.ire.util.Event
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant

/**
 * Loads news sections and articles from the API, caches them in the local
 * database and publishes the loading state.
 */
class NewsRepositoryImpl : FeedStore, KoinComponent {

    private val prefs   by inject<SharedPreferences>()
    private val db      by inject<CacheDatabase>()

    internal val newsDao    = db.database.getNewsDao()
    internal val sectionDao = db.database.getNewsSectionDao()
    private val api     = ApiFactory.create()

    internal val currentUser = MutableLiveData<User>()

    override val sectionsState = MutableLiveData<Event<RefreshState>>()

    override val activeSection = MutableLiveData<String>()

    override val newsState = MutableLiveData<Event<SyncState>>()

    init {
        newsState.postValue(Event(SyncState.Idle))
        sectionsState.postValue(Event(RefreshState.Idle))
    }

    // -------------------------------------------------------------------------
    // Data loading
    // -------------------------------------------------------------------------

    override suspend fun loadNews(
        user: User,
        section: NewsSection,
        page: Int,
        save: Boolean,
        overlay: Boolean,
    ) {
        if (overlay) newsState.postValue(Event(SyncState.Loading))
        // Page -1 means the last page, at 26 articles per page. For example, total 53 gives
        // ceil(53 / 26f) = ceil(2.04) = 3. A total of 0 gives page 0.
        val pageNumber = if (page == -1) ceil(section.total / 26f).toInt() else page
        try {
            val articles = withContext(Dispatchers.IO) {
                // The game is selected before the request is built, on the same IO context.
                App.selectGame(user.game)
                api.getNewsByOrg(
                    section  = section.name.toLowerCase(),
                    page     = pageNumber,
                    user     = user.name,
                    password = user.password,
                ).execute().body()?.news
                    ?.filter { !it.subject.isNullOrBlank() }
                    .orEmpty()
            }
            // The key is game and name joined with no separator. It is set after any call that
            // doesn't throw, even when every article was filtered out.
            CacheRegistry.news[user.game + user.name] = Instant.now()
            if (articles.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    articles.forEach {
                        // Owner fields are set before the insert so stored rows are scoped to this
                        // user and game. They are set even when save is false.
                        it.user = user.name
                        it.game = user.game
                    }
                    if (save) newsDao.insertNews(articles)
                }
            }
            if (overlay) newsState.postValue(Event(SyncState.Success))
        } catch (e: Exception) {
            // Ignore technical network errors like SSL Handshake, Timeouts, or Cancellations
            if (e is SSLHandshakeException ||
                e is SocketTimeoutException ||
                e is CancellationException
            ) {
                e.printStackTrace()
                // Neither Success nor Error is posted, so observers keep whatever state was posted
                // last.
                return // EXIT here, don't report to Crashlytics or newsState
            }

            Crashlytics.logException(e)
            if (overlay) newsState.postValue(Event(SyncState.Error(e.toString())))
        }
    }

    override suspend fun loadNewsItem(user: User, news: News) {
        newsState.postValue(Event(SyncState.Loading))
        try {
            val item = withContext(Dispatchers.IO) {
                App.selectGame(user.game)
                api.getNewsItem(
                    section  = news.section.toLowerCase(),
                    id       = news.id,
                    user     = user.name,
                    password = user.password,
                ).execute().body()?.post
            }
            // A null post skips the write but still reports Success. The write ignores any save
            // flag.
            item?.let { post ->
                withContext(Dispatchers.IO) {
                    // This changes the caller's News instance as well as the stored row.
                    news.message = post.message
                    newsDao.insertNews(news)
                }
            }
            newsState.postValue(Event(SyncState.Success))
        } catch (e: Exception) {
            // Ignore technical network errors
            if (e is SSLHandshakeException ||
                e is SocketTimeoutException ||
                e is CancellationException
            ) {
                e.printStackTrace()
                return
            }

            Crashlytics.logException(e)
            newsState.postValue(Event(SyncState.Error(e.toString())))
        }
    }

    override suspend fun loadNewsItem(user: User, section: String, id: Long): News? {
        return try {
            val news = withContext(Dispatchers.IO) {
                App.selectGame(user.game)
                val response = api.getNewsItem(
                    section = section.toLowerCase(),
                    id = id,
                    user = user.name,
                    password = user.password
                )
                response.execute().body()?.post
            }
            // The timestamp is set even when the post is null.
            CacheRegistry.sections[user.game + user.name + section] = Instant.now()
            news
        } catch (e: Exception) {
            // Every exception here returns null without being logged to Crashlytics or posted to a
            // state.
            e.printStackTrace()
            null
        }
    }

    override suspend fun loadNewsSectionFeed(
        user: User,
        save: Boolean,
        overlay: Boolean,
    ): List<NewsSection> {
        if (overlay) sectionsState.postValue(Event(RefreshState.Loading))
        try {
            val sections = withContext(Dispatchers.IO) {
                App.selectGame(user.game)
                api.getNewsSections(user.name, user.password)
                    .execute()
                    .body()
                    ?.filter { !it.name.isNullOrBlank() }
                    .orEmpty()
            }
            // Check for sections that have new content (total count changed)
            val storedSections = withContext(Dispatchers.IO) {
                sectionDao.getSections(user.name, user.game)
            }
            // This must run before insertSections below, because after that the stored totals
            // equal the remote ones. Sections with no stored row are not fetched here.
            val sectionsToUpdate = sections.filter { remote ->
                val local = storedSections.find { it.name == remote.name }
                local != null && remote.total != local.total
            }

            // Calls run one after another. loadNews catches its own exceptions, so one failing
            // section does not stop the rest.
            sectionsToUpdate.forEach { section ->
                loadNews(
                    user = user,
                    section = section,
                    page = -1,
                    save = save,
                    overlay = overlay,
                )
            }

            // An empty response never reaches deleteSectionsNotIn, so it cannot wipe the stored
            // sections.
            if (sections.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    sections.forEach { section ->
                        section.user = user.name
                        section.game = user.game
                    }
                    if (save) {
                        // Inserting first and then deleting by name keeps every section from this
                        // response.
                        sectionDao.insertSections(sections)
                        // Remove stored sections of this user and game that the server no longer lists
                        sectionDao.deleteSectionsNotIn(user.name, user.game, sections.map { it.name })
                    }
                }
            }

            if (overlay) sectionsState.postValue(Event(RefreshState.Success))
            return sections
        } catch (e: Exception) {
            // Ignore technical network errors
            if (e is SSLHandshakeException ||
                e is SocketTimeoutException ||
                e is CancellationException
            ) {
                e.printStackTrace()
                return emptyList()
            }

            Crashlytics.logException(e)
            if (overlay) sectionsState.postValue(Event(RefreshState.Error(e.toString())))
        }
        // Reached only after a reported error. Callers get an empty list on any failure.
        return listOf()
    }


    // -------------------------------------------------------------------------
    // Preferences
    // -------------------------------------------------------------------------

    override suspend fun setLastUnreadCount(user: User, count: Int) {
        withContext(Dispatchers.IO) {
            // commit() writes synchronously, which is why it runs on IO. The key depends on the
            // user name only, not the game.
            prefs.edit().putInt("${user.name}.LAST_UNREAD_COUNT", count).commit()
        }
    }

    override suspend fun getLastUnreadCount(user: User): Int = withContext(Dispatchers.IO) {
        // 0 is returned when no count has been stored for this user.
        prefs.getInt("${user.name}.LAST_UNREAD_COUNT", 0)
    }
}
