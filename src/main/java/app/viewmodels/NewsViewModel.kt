/*
 * Drives a news list for one section at a time. setActiveSection writes the section name into the
 * repository's activeSection, and switchMap rebuilds news through SectionSwitchMapper. loadNews
 * and the two suspend fetch methods call the repository directly, while selectedNews carries taps
 * as Event values. Work launched here runs in viewModelScope, so it is cancelled when the
 * ViewModel is cleared.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.repo.FeedStore
import app.message.repo.NewsRepositoryImpl
import app.message.repo.SectionSwitchMapper
import app.message.repo.SyncState
import dae.ire.database.entity.News
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.launch

/**
 * The FeedStore must be a NewsRepositoryImpl, or the cast in the news initialiser throws
 * ClassCastException.
 */
class NewsViewModel constructor(private val newsRepository: FeedStore) : ViewModel() {
    /**
     * Keyed by section name: setActiveSection writes the name into activeSection, which switches
     * this feed.
     */
    val news = Transformations.switchMap(newsRepository.activeSection, SectionSwitchMapper(newsRepository as NewsRepositoryImpl))
    private val loadingState = newsRepository.newsState
    val newsState: LiveData<Event<SyncState>> = loadingState
    fun loadNews(user: User, section: NewsSection, index: Int) {
        viewModelScope.launch {
            // The caller's index is passed through unchanged alongside the section, and every call
            // from here fixes save and overlay to true.
            newsRepository.loadNews(user, section, index, save = true, overlay = true)
        }
    }
    fun setActiveSection(section: NewsSection) {
        viewModelScope.launch {
            newsRepository.activeSection.value = section.name
        }
    }
    fun setActiveUser(user: User) {
        viewModelScope.launch {
            (newsRepository as NewsRepositoryImpl).currentUser.value = user
        }
    }
    val selectedNews = MutableLiveData<Event<News>>()
    fun selectNews(news: News) {
        selectedNews.value = Event(news)
    }
    suspend fun fetchNews(user: User, newsNum: String, newsIndex: Long): News?{
        return newsRepository.loadNewsItem(user, newsNum, newsIndex)
    }
    /**
     * Returns the same news object it was given, and the repository call's own result, if any, is
     * not used.
     */
    suspend fun updateNews(user: User, news: News): News? {
       newsRepository.loadNewsItem(user, news)
       return news
    }
}
