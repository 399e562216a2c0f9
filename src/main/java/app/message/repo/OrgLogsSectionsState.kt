package app.message.repo

/**
 * Error carries a message; Empty carries none.
 */
sealed class OrgLogsSectionsState {
    object Idle : OrgLogsSectionsState()
    object Loading : OrgLogsSectionsState()
    data class Error(val message: String) : OrgLogsSectionsState()
    object Empty : OrgLogsSectionsState()
}
