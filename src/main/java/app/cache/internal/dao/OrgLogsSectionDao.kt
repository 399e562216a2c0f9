package app.cache.internal.dao

import androidx.lifecycle.LiveData
import dae.ire.database.entity.OrgLogsSection

/**
 * The stored organisation log sections of each user and game; OrgLogsSectionDaoImpl implements it.
 */
interface OrgLogsSectionDao {
    fun observeSections(user: String, game: String): LiveData<List<OrgLogsSection>>
    fun getSections(user: String, game: String): List<OrgLogsSection>
    fun insert(sections: List<OrgLogsSection>)
    fun deleteSections(user: String, game: String, names: List<String>)
    fun deleteByUser(user: String, game: String)
}
