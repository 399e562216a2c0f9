package app.cache.internal.dao

import androidx.lifecycle.LiveData
import dae.ire.database.entity.News

/**
 * The stored news posts of each user, game and section; NewsDaoImpl implements it.
 */
interface NewsDao {
    fun getNews(user: String, game: String, section: String): LiveData<List<News>>
    fun insertNews(news: List<News>)
    fun insertNews(news: News)
    fun deleteByUser(user: String, game: String)
}
