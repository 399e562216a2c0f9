/*
 * Four refresh states in LoadState's shape. Only Error carries a message.
 */
package app.message.repo

sealed class RefreshState {
    object Success : RefreshState()
    data class Error(val message: String) : RefreshState()
    object Loading : RefreshState()
    object Idle : RefreshState()
}
