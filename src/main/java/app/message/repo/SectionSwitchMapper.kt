package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import dae.ire.database.entity.News

class SectionSwitchMapper(val repository: NewsRepositoryImpl) : Function<String, LiveData<List<News>>> {
    // news of the current user in the selected section, re-queried when the user changes
    override fun apply(input: String): LiveData<List<News>> {
        // Each section builds a fresh switchMap, so the result keeps following currentUser until a
        // different section is applied.
        return Transformations.switchMap(repository.currentUser, SectionFeedMapper(this, input))
    }
}
