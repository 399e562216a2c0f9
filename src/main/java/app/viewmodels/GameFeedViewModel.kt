/*
 * Exposes a user's game feed and its load state, both taken from the repository. Writing the
 * repository's currentUser through setActiveUser makes gameFeeds switch to the source that
 * GameFeedMapper builds for that user. loadGameFeed starts the repository load without changing
 * the current user.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.repo.FeedCallbacks
import app.message.repo.GameFeedMapper
import app.message.repo.GameRepositoryImpl
import app.message.repo.LoadState
import dae.ire.database.entity.GameFeed
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.launch

class GameFeedViewModel(
    private val gameRepository: FeedCallbacks
) : ViewModel() {

    /**
     * The repository must be a GameRepositoryImpl, because this initializer casts it while the
     * view model is built and would throw ClassCastException otherwise.
     */
    val gameFeeds: LiveData<List<GameFeed>> =
        Transformations.switchMap((gameRepository as GameRepositoryImpl).currentUser, GameFeedMapper(gameRepository))

    val feedState: LiveData<Event<LoadState>> =
        (gameRepository as GameRepositoryImpl).feedState

    fun loadGameFeed(user: User) {
        viewModelScope.launch {
            (gameRepository as GameRepositoryImpl).loadGameFeed(user)
        }
    }

    /**
     * viewModelScope runs on the main thread, which LiveData's value setter requires.
     */
    fun setActiveUser(user: User) {
        viewModelScope.launch {
            (gameRepository as GameRepositoryImpl).currentUser.value = user
        }
    }
}
