package app.message.repo

import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User

/**
 * Organisation log sections and their logs of a character.
 *
 * Implementation: [OrgLogsRepositoryImpl]
 */
interface OrgLogsRepository {
    suspend fun loadOrgLogs(user: User, sectionDto: OrgLogsSection)
    suspend fun loadOrgLogsFeed(user: User, deleteOthers: Boolean)
}
