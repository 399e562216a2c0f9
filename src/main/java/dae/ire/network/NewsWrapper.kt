/*
 * Data holder pairing a list of News with previous and next strings.
 */
package dae.ire.network

import dae.ire.database.entity.News

data class NewsWrapper(
        val previous: String,
        val next: String,
        val news: List<News>
)
