package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User

// stored sections of the given user name and game
class UserFeedMapper(private val repository: NewsRepositoryImpl) : Function<User, LiveData<List<NewsSection>>> {
    override fun apply(input: User): LiveData<List<NewsSection>> {
        // Keyed on both name and game, read through the news repository's section DAO.
        return repository.sectionDao.observeSections(input.name, input.game)
    }
}
