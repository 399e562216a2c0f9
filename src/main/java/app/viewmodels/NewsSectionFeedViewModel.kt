/*
 * Exposes the sections for the active user, plus their load state, to the UI. setActiveUser writes
 * the repository's currentUser, and switchMap builds a new sections source from it through
 * UserFeedMapper. loadNewsSectionFeed asks the repository to fetch sections, and section taps
 * reach selectedSection wrapped in Event.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.repo.FeedStore
import app.message.repo.NewsRepositoryImpl
import app.message.repo.RefreshState
import app.message.repo.UserFeedMapper
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.launch

/**
 * newsSections casts to NewsRepositoryImpl, so any other FeedStore throws ClassCastException at
 * construction.
 */
class  NewsSectionFeedViewModel
constructor(private val newsRepository: FeedStore) : ViewModel() {
    private val loadingState = newsRepository.sectionsState
    // switchMap drops the previous source each time currentUser changes, so observers see only the
    // latest user's sections.
    val newsSections = Transformations.switchMap((newsRepository as NewsRepositoryImpl).currentUser, UserFeedMapper(newsRepository))
    val feedState: LiveData<Event<RefreshState>> = loadingState
    // name the list layout's binding reads
    val sections get() = newsSections

    fun loadNewsSectionFeed(user: User) {
        viewModelScope.launch {
            newsRepository.loadNewsSectionFeed(user, save = true, overlay = true)
        }
    }

    fun setActiveUser(user: User) {
        viewModelScope.launch {
            (newsRepository as NewsRepositoryImpl).currentUser.value = user
        }
    }

    val selectedSection = MutableLiveData<Event<NewsSection>>()

    fun selectSection(section: NewsSection) {
        selectedSection.value = Event(section)
    }
}
