package app.cache.internal.dao

import androidx.lifecycle.LiveData
import dae.ire.database.entity.Message

/**
 * The stored messages of each user and game; MessageDaoImpl implements it.
 */
interface MessageDao {
    fun deleteByUserAndGame(user: String, game: String)
    fun getSenders(user: String, game: String): List<String>
    fun getMessages(user: String, game: String): LiveData<List<Message>>
    fun getMessage(user: String, game: String, id: Int): Message?
    fun countMessages(user: String, game: String): Int
    fun getUnreadCount(user: String, game: String): Int
    fun insert(message: Message)
    fun insert(messages: List<Message>)
    fun deleteById(id: Int)
}
