package app.cache.internal.dao

import androidx.lifecycle.LiveData
import dae.ire.database.entity.GameFeed

/**
 * The stored game event feed; GameFeedDaoImpl implements it.
 */
interface GameFeedDao {
    fun getFeeds(game: String): LiveData<List<GameFeed>>
    fun insert(feeds: List<GameFeed>)
}
