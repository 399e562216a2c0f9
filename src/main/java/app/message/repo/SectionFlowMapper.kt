/*
 * Turns a section type into a LiveData of OrgLogs that follows the repository's current user
 * through UserSectionMapper.
 */
package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import dae.ire.database.entity.OrgLogs

/**
 * （ユーザー, 種別）に絞った LiveData を返す親マッパー。
 * [OrgLogsRepositoryImpl.userLiveData] に別の LiveData（observeLogs の結果）を switchMap で繋ぐ。
 */
internal class SectionFlowMapper(
    val repository: OrgLogsRepositoryImpl,
) : Function<String, LiveData<List<OrgLogs>>> {
    /**
     * switchMap drops the previous user's query whenever userLiveData emits, so only the latest
     * user's logs are passed on.
     */
    override fun apply(
        input: String,
    ): LiveData<List<OrgLogs>> =
        Transformations.switchMap(repository.userLiveData, UserSectionMapper(this, input))
}
