/*
 * Exposes organization log lists to the UI by driving a repository that must be an
 * OrgLogsRepositoryImpl, since most members cast to it. Writing a section name into activeSection
 * changes which list orgLogs shows. Loading and setting the user go through the repository on
 * viewModelScope.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.repo.OrgLogsRepository
import app.message.repo.OrgLogsRepositoryImpl
import app.message.repo.SectionFlowMapper
import app.message.repo.OrgLogsState
import dae.ire.database.entity.OrgLogs
import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.launch

class OrgLogsViewModel(
    private val orgLogsRepository: OrgLogsRepository
) : ViewModel() {

    /**
     * The cast throws ClassCastException when this ViewModel is built if another OrgLogsRepository
     * implementation is injected.
     */
    val orgLogs: LiveData<List<OrgLogs>> =
        (orgLogsRepository as OrgLogsRepositoryImpl).run {
            // switchMap rebuilds the list source each time activeSection changes and stops
            // observing the previous one.
            Transformations.switchMap(
                activeSection,
                SectionFlowMapper(this)::apply
            )
        }
    /**
     * Passes the repository's loadState straight through; this ViewModel never writes to it.
     */
    val status: LiveData<Event<OrgLogsState>> =
        (orgLogsRepository as OrgLogsRepositoryImpl).loadState

    fun loadOrgLogs(user: User, section: OrgLogsSection) {
        viewModelScope.launch {
            // Runs on viewModelScope, so the load is cancelled when this ViewModel is cleared.
            orgLogsRepository.loadOrgLogs(user, section)
        }
    }

    fun setActiveUser(user: User) {
        viewModelScope.launch {
            (orgLogsRepository as OrgLogsRepositoryImpl).run {
                userLiveData.value = user
            }
        }
    }

    fun setActiveOrgLog(section: OrgLogsSection) {
        viewModelScope.launch {
            (orgLogsRepository as OrgLogsRepositoryImpl).run {
                // Only the section's name is stored, and orgLogs picks up the change through the
                // switchMap.
                activeSection.value = section.name
            }
        }
    }


    // Last OrgLogs entry the user selected.
    private val _selectedOrgLog: MutableLiveData<Event<OrgLogs>> =
        MutableLiveData<Event<OrgLogs>>()
    val selectedOrgLog: LiveData<Event<OrgLogs>>
        get() = _selectedOrgLog


    fun selectLogs(logs: OrgLogs) {
        // Setting value directly requires the main thread, because LiveData.setValue throws when
        // called from any other thread.
        _selectedOrgLog.value = Event(logs)
    }
}
