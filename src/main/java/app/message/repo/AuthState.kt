package app.message.repo

/**
 * Error carries a message; Empty carries none.
 */
sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    data class Error(val message: String) : AuthState()
    object Empty : AuthState()
}
