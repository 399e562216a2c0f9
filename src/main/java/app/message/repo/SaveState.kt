/*
 * Four save states. Error holds a message, and the others are singletons.
 */
package app.message.repo

sealed class SaveState {
    object Success : SaveState()
    data class Error(val message: String) : SaveState()
    object Loading : SaveState()
    object Idle : SaveState()
}
