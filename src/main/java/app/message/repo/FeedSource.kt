/*
 * Suspending message operations, each keyed by a User. loadMessages takes a LoadMessageOptions for
 * its count, paging and saving choices, and an unread count can be stored and read back per user.
 */
package app.message.repo

import dae.ire.database.entity.Message
import dae.ire.database.entity.User

/**
 * Messages of a character: load, read, send, delete.
 *
 * Implementation: [MessageRepositoryImpl]
 */
interface FeedSource {
    suspend fun deleteMessage(user: User, id: Int)
    suspend fun loadMessage(user: User, id: Int): Message?
    suspend fun setLastUnreadCount(user: User, count: Int)
    suspend fun getLastUnreadCount(user: User): Int
    suspend fun loadMessages(user: User, options: LoadMessageOptions): List<Message>
    suspend fun sendMessage(user: User, recipient: String, text: String)
    suspend fun getDistinctUsers(user: User): Array<String>
}
