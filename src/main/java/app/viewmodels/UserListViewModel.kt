package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.repo.UserRepository
import app.message.repo.UserRepositoryImpl
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserListViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * The cast must hold: the repository must be UserRepositoryImpl.
     */
    val users = (userRepository as UserRepositoryImpl).run {
        userDao.observeUsers()
    }

    private val _userSelected = MutableLiveData<Event<User>>()
    val userSelected: LiveData<Event<User>> = _userSelected

    private val _uiEvents = MutableLiveData<Event<UiEvent>>()
    val uiEvents: LiveData<Event<UiEvent>> = _uiEvents


    sealed class UiEvent {
        data class FailedLogin(val user: User) : UiEvent()
        data class UserLongPress(val user: User) : UiEvent()
    }

    // User Repository Functions

    fun deleteUser(user: User) {
        viewModelScope.launch {
            (userRepository as UserRepositoryImpl).deleteUser(user)
        }
    }

    fun onUserClicked(user: User) {
        // Runs in GlobalScope, so the login keeps going after this ViewModel is cleared; on Main,
        // since the results are set on LiveData (the login itself switches to IO).
        GlobalScope.launch(Dispatchers.Main) {
            val u = (userRepository as UserRepositoryImpl).run {
                login(user.game, user.name, user.password)
            }

            // A null login result counts as a failure; on success the clicked user is emitted, not
            // the returned value.
            if (u != null) {
                    _userSelected.value = Event(user)
            } else {
                _uiEvents.value = Event(UiEvent.FailedLogin(user))
            }
        }
    }

    /**
     * Login all stored users.
     */
    fun refreshUsers() {
        viewModelScope.launch {
            (userRepository as UserRepositoryImpl).run {
                // Logins run one after another in list order, and their results are discarded.
                userListNow().forEach {
                    login(it.game, it.name, it.password)
                }
            }
        }
    }


    /**
     * Emits a long-press event for the user.
     */
    fun onUserLongClicked(user: User): Boolean {
        _uiEvents.value = Event(UiEvent.UserLongPress(user))
        // Always returns true.
        return true
    }
}
