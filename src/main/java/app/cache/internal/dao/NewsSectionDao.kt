package app.cache.internal.dao

import androidx.lifecycle.LiveData
import dae.ire.database.entity.NewsSection

/**
 * The stored news sections of each user and game; NewsSectionDaoImpl implements it.
 */
interface NewsSectionDao {
    fun observeSections(user: String, game: String): LiveData<List<NewsSection>>
    fun getSections(user: String, game: String): List<NewsSection>
    fun getUnreadCount(user: String, game: String): Int
    fun insertSections(sections: List<NewsSection>)
    fun deleteSectionsNotIn(user: String, game: String, names: List<String>)
    fun deleteByUser(user: String, game: String)
}
