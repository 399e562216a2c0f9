package app.message.repo

import androidx.lifecycle.MutableLiveData
import app.cache.CacheDatabase
import app.network.ApiFactory
import app.network.CacheRegistry
import com.crashlytics.android.Crashlytics
import dae.ire.App
import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User
import dae.ire.util.Event
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant

/**
 * Concrete implementation of the [OrgLogsRepository] interface.
 * 
 * This class acts as the bridge between the API and the 
 * local Room database persistence layer.
 */
class OrgLogsRepositoryImpl : OrgLogsRepository, KoinComponent {

    /** Database that provides the DAOs below. */
    private val db by inject<CacheDatabase>()

    /** Data Access Object for the `OrgLogs` Room cache table. */
    internal val orgLogsDao = db.database.getOrgLogsDao()

    /** Data Access Object for the `OrgLogsSection` Room cache table. */
    internal val orgLogsSectionDao = db.database.getOrgLogsSectionDao()

    /** The core network API service adapter. */
    private val api = ApiFactory.create()

    /** Holds a user profile. */
    val userLiveData = MutableLiveData<User>()
    /** LiveData tracking the state of the section feed load. */
    val feedState = MutableLiveData<Event<OrgLogsSectionsState>>()
    /** Name of the section whose logs are shown. */
    val activeSection = MutableLiveData<String>()
    /** LiveData tracking the state of the org log load. */
    val loadState = MutableLiveData<Event<OrgLogsState>>()

    /**
     * Observers see Loading until the first load replaces it.
     */
    init {
        loadState.value = Event(OrgLogsState.Loading)
        feedState.value = Event(OrgLogsSectionsState.Loading)
    }

    /**
     * Downloads the logs of one section and stores them in the local database.
     * 
     * @param user The active `User` credential profile.
     * @param sectionDto The section whose logs are loaded.
     */
    override suspend fun loadOrgLogs(user: User, sectionDto: OrgLogsSection) {
        // Reset to Idle so a new Event is posted for every call. Any later state replaces it.
        loadState.value = Event(OrgLogsState.Idle)

        try {
            val response = withContext(Dispatchers.IO) {
                App.game = user.game
                api.getOrgLogs(
                    org = sectionDto.name?.lowercase(Locale.getDefault())!!,
                    user = user.name,
                    password = user.password
                ).execute()
            }

            if (!response.isSuccessful) {
                // A 403 ends the load as Empty, not as an error.
                if (response.code() == 403) {
                    loadState.value = Event(OrgLogsState.Empty)
                } else {
                    val errBody = response.errorBody()?.string() ?: "Unknown error"
                    loadState.value = Event(OrgLogsState.Error(errBody))
                }
                return
            }

            // A null body counts as no logs. Entries with a blank event are dropped.
            val logs = response.body()?.filter { !it.event.isNullOrBlank() } ?: emptyList()
            CacheRegistry.orgLogs[user.game + user.name + sectionDto.name] = Instant.now()

            // When nothing is left, the insert is skipped, but the state still ends as Empty.
            if (logs.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    logs.forEach {
                        it.user = user.name
                        it.game = user.game
                        it.section = sectionDto.name
                        // The id is a hash of "<event> <date>", so a log downloaded again with the
                        // same event and date gets the same id.
                        it.id = hashId("${it.event} ${it.date}")
                    }
                    orgLogsDao.insert(logs)
                }
            }

            // Empty marks the end of a load that succeeded.
            loadState.value = Event(OrgLogsState.Empty)
        } catch (e: SSLHandshakeException) {
            // After these three exceptions the state stays Idle, with no Error posted.
            e.printStackTrace()
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // Any other failure is logged and reported with the exception's text.
            Crashlytics.logException(e)
            loadState.value = Event(OrgLogsState.Error(e.toString()))
        }
    }

    /**
     * Loads the sections available to the user and reloads the logs of every
     * stored section whose count has changed.
     * 
     * @param user The credentials profile object tracking game identifiers.
     * @param deleteOthers If true, the sections are stored and any local section missing from the response is deleted.
     */
    override suspend fun loadOrgLogsFeed(user: User, deleteOthers: Boolean) {
        feedState.value = Event(OrgLogsSectionsState.Idle)

        try {
            val response = withContext(Dispatchers.IO) {
                App.game = user.game
                api.getOrgLogsSections(user.name, user.password).execute()
            }

            if (!response.isSuccessful) {
                val body = response.errorBody()?.string() ?: "Unknown error"
                feedState.value = Event(OrgLogsSectionsState.Error(body))
                return
            }

            val incomingSections = response.body()?.filter { !it.name.isNullOrBlank() } ?: emptyList()
            CacheRegistry.orgLogsSections[user.game + user.name] = Instant.now()

            // The stored sections are read before the incoming ones are saved, so counts are
            // compared against the old values.
            val existingSections = withContext(Dispatchers.IO) {
                orgLogsSectionDao.getSections(user.name, user.game)
            }

            // Only sections already stored whose count changed are reloaded, one after another.
            // Those reloads post to loadState, not feedState.
            incomingSections.forEach { incoming ->
                val local = existingSections.find { it.name == incoming.name }
                if (local != null && incoming.count != local.count) {
                    loadOrgLogs(user, incoming)
                }
            }

            // An empty response never reaches the delete, so no stored sections are removed.
            if (incomingSections.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    incomingSections.forEach {
                        it.user = user.name
                        it.game = user.game
                    }

                    // Incoming sections are stored only when deleteOthers is true.
                    if (deleteOthers) {
                        orgLogsSectionDao.insert(incomingSections)
                        // Removes this user's stored sections that are not in the response
                        orgLogsSectionDao.deleteSections(user.name, user.game, incomingSections.map { it.name })
                    }
                }
            }

            feedState.value = Event(OrgLogsSectionsState.Empty)
        } catch (e: SSLHandshakeException) {
            e.printStackTrace()
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            Crashlytics.logException(e)
            feedState.value = Event(OrgLogsSectionsState.Error(e.toString()))
        }
    }
}

/** Id of a log entry, from its text: the same text always gives the same id. */
private fun hashId(text: String): String = Integer.toHexString(text.hashCode())
