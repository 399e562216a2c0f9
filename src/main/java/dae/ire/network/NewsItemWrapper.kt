/*
 * Data holder pairing one News post with previous and next strings.
 */
package dae.ire.network

import dae.ire.database.entity.News

data class NewsItemWrapper(
        val previous: String,
        val next: String,
        val post: News
)
