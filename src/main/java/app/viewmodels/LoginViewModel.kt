/*
 * Signs a user in, then immediately loads that user's messages.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import app.message.repo.FeedSource
import app.message.repo.LoadMessageOptions
import app.message.repo.UserRepository
import app.message.repo.UserRepositoryImpl
import dae.ire.database.entity.User

class LoginViewModel(
    private val userRepository: UserRepository,
    private val messagesRepository: FeedSource
) : ViewModel() {

    suspend fun login(game: String, username: String, password: String): User? {
        val result = (userRepository as UserRepositoryImpl).login(game, username, password)
        // A null result means login failed; it skips the message load and is returned unchanged.
        if (result != null)
            // Runs before returning, so the caller receives the user only after the load call
            // returns.
            messagesRepository.loadMessages(
                result,
                LoadMessageOptions(1000, isLive = false)
            )
        return result
    }
}
