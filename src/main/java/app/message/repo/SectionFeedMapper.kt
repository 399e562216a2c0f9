/*
 * Bound to one section name at construction, it maps a User to that user's stored news in that
 * section. It reads newsDao through the repository held by SectionSwitchMapper, which builds a new
 * mapper for each section it receives.
 */
package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import dae.ire.database.entity.News
import dae.ire.database.entity.User

// stored news of the given user in one section
class SectionFeedMapper(private val sectionMapper: SectionSwitchMapper, private val section: String) : Function<User, LiveData<List<News>>> {
    override fun apply(input: User): LiveData<List<News>> {
        return sectionMapper.repository.newsDao.getNews(input.name, input.game, section)
    }
}
