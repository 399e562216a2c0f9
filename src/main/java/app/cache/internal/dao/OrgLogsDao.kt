package app.cache.internal.dao

import androidx.lifecycle.LiveData
import dae.ire.database.entity.OrgLogs

/**
 * The stored organisation logs of each user, game and section; OrgLogsDaoImpl implements it.
 */
interface OrgLogsDao {
    fun observeLogs(user: String, game: String, section: String): LiveData<List<OrgLogs>>
    fun insert(logs: List<OrgLogs>)
    fun deleteByUser(user: String, game: String)
}
