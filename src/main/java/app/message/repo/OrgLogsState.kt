package app.message.repo

/**
 * Error carries a message; Empty carries none.
 */
sealed class OrgLogsState {
    object Idle : OrgLogsState()
    object Loading : OrgLogsState()
    data class Error(val message: String) : OrgLogsState()
    object Empty : OrgLogsState()
}
