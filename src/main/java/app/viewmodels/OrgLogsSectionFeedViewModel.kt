/*
 * Serves the org log sections feed. Setting userLiveData makes switchMap pull a new sections
 * source through UserGameMapper. loadOrgLogsSectionFeed asks the repository to fetch sections for
 * a user, and selectSection publishes taps as Event values.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.repo.OrgLogsSectionsState
import app.message.repo.OrgLogsRepository
import app.message.repo.OrgLogsRepositoryImpl
import app.message.repo.UserGameMapper
import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.launch

class  OrgLogsSectionFeedViewModel
constructor(private val orgLogsRepository: OrgLogsRepository) : ViewModel() {
    // The cast runs at construction, so an OrgLogsRepository that is not an OrgLogsRepositoryImpl
    // throws ClassCastException before any observer attaches.
    private val loadingState = (orgLogsRepository as OrgLogsRepositoryImpl).feedState
    val orgLogsSections = Transformations.switchMap((orgLogsRepository as OrgLogsRepositoryImpl).userLiveData, UserGameMapper(orgLogsRepository))
    val orgLogsState: LiveData<Event<OrgLogsSectionsState>> = loadingState
    fun loadOrgLogsSectionFeed(user: User) {
        viewModelScope.launch {
            orgLogsRepository.loadOrgLogsFeed(user, true)
        }
    }
    fun setActiveUser(user: User) {
        // viewModelScope runs on the main dispatcher, so the LiveData value can be set directly
        // rather than posted.
        viewModelScope.launch {
            (orgLogsRepository as OrgLogsRepositoryImpl).userLiveData.value = user
        }
    }
    val selectedOrgLogsSection = MutableLiveData<Event<OrgLogsSection>>()
    fun selectSection(section: OrgLogsSection) {
        selectedOrgLogsSection.value = Event(section)
    }
}
