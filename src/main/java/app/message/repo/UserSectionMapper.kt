package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import dae.ire.database.entity.OrgLogs
import dae.ire.database.entity.User

/**
 * [SectionFlowMapper] から呼び出される二次マッパー。
 *
 * ユーザーの (name, game) と種別を使って orgLogsDao の observeLogs を呼び出し、
 * （ユーザー, 種別）に絞ったメッセージ LiveData を返す。
 *
 * @param source [SectionFlowMapper]（リポジトリへのアクセスに使う）
 * @param sectionType 絞り込み対象の種別
 */
internal class UserSectionMapper(
    private val source: SectionFlowMapper,
    private val sectionType: String,
) : Function<User, LiveData<List<OrgLogs>>> {
    /**
     * Runs again each time userLiveData emits; switchMap then drops the previous query, so
     * messages always follow the current user's name and game.
     */
    override fun apply(
        input: User,
    ): LiveData<List<OrgLogs>> {
        return source.repository.orgLogsDao.observeLogs(
            input.name,
            input.game,
            sectionType,
        )
    }
}
