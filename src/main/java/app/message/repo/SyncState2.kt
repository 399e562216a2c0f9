package app.message.repo

/**
 * Error carries a message; Empty carries none.
 */
sealed class SyncState2 {
    object Idle : SyncState2()
    object Loading : SyncState2()
    data class Error(val message: String) : SyncState2()
    object Empty : SyncState2()
}
