/*
 * Suspending news operations keyed by a User, plus three MutableLiveData fields that callers
 * observe. Two of them wrap their states in Event, so each change is delivered once. activeSection
 * holds a plain section name.
 */
package app.message.repo

import androidx.lifecycle.MutableLiveData
import dae.ire.database.entity.News
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User
import dae.ire.util.Event

/**
 * News sections and posts of a character, with their loading states.
 *
 * Implementation: [NewsRepositoryImpl]
 */
interface FeedStore {
    val sectionsState: MutableLiveData<Event<RefreshState>>
    val activeSection: MutableLiveData<String>
    val newsState: MutableLiveData<Event<SyncState>>

    suspend fun loadNews(user: User, section: NewsSection, page: Int, save: Boolean, overlay: Boolean)
    suspend fun loadNewsItem(user: User, news: News)
    /**
     * This overload finds one item by section name and id and can return null. The overload above
     * instead takes a News the caller already holds.
     */
    suspend fun loadNewsItem(user: User, section: String, id: Long): News?
    suspend fun loadNewsSectionFeed(user: User, save: Boolean, overlay: Boolean): List<NewsSection>
    suspend fun setLastUnreadCount(user: User, count: Int)
    suspend fun getLastUnreadCount(user: User): Int
}
