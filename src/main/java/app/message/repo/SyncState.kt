/*
 * Four sync states. Error carries a message, and the rest are singletons.
 */
package app.message.repo

sealed class SyncState {
    object Success : SyncState()
    data class Error(val message: String) : SyncState()
    object Loading : SyncState()
    object Idle : SyncState()
}
