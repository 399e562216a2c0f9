/*
 * Maps a User to a LiveData of that user's OrgLogsSection rows.
 */
package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User

/**
 * ユーザーから (name, game) を取り出し、そのユーザーの
 * 種別一覧 LiveData に切り替えるマッパー。
 */
internal class UserGameMapper(
    private val repository: OrgLogsRepositoryImpl,
) : Function<User, LiveData<List<OrgLogsSection>>> {
    override fun apply(
        input: User,
    ): LiveData<List<OrgLogsSection>> {
        // Name and game together key the query, so users sharing a name in different games get
        // separate section lists.
        return repository.orgLogsSectionDao.observeSections(
            input.name,
            input.game,
        )
    }
}
