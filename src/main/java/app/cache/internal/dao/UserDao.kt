package app.cache.internal.dao

import androidx.lifecycle.LiveData
import dae.ire.database.entity.User

/**
 * The stored characters; UserDaoImpl implements it.
 */
interface UserDao {
    fun observeUsers(): LiveData<List<User>>
    fun getAllUsers(): List<User>
    fun getUser(name: String, game: String): User?
    fun insertUsers(users: Array<User>)
    fun deleteUser(user: User)
}
