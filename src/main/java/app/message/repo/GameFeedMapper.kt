/*
 * Maps a User to the game-feed rows stored for that user's game, read from the repository's
 * feedDao. As an androidx Function, it can serve as a switchMap function.
 */
package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import dae.ire.database.entity.GameFeed
import dae.ire.database.entity.User

// stored feed of the given user's game
class GameFeedMapper(private val repository: GameRepositoryImpl) : Function<User, LiveData<List<GameFeed>>> {
    override fun apply(input: User): LiveData<List<GameFeed>> {
        return repository.feedDao.getFeeds(input.game)
    }
}
