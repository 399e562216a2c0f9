/*
 * Four load states. GameRepositoryImpl starts at Idle, then moves to Loading, Success or Error.
 */
package app.message.repo

sealed class LoadState {
    object Success : LoadState()
    data class Error(val message: String) : LoadState()
    object Loading : LoadState()
    object Idle : LoadState()
}
