package dae.ire.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import dae.ire.database.entity.News
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User
import dae.ire.database.entity.ViewerData
import org.vadisystems.irehelper.R

/**
 * Actions from the news posts screen (in place of the class Safe Args generates).
 */
class NewsFragmentDirections private constructor() {

    /**
     * Opens a post in the viewer. News is not Parcelable, so the post travels as the viewer's
     * "viewer" argument: its subject as the title and its text.
     */
    private data class NavToViewNews(
        val user: User,
        val news: News,
        val section: NewsSection
    ) : NavDirections {
        override fun getActionId(): Int = R.id.nav_to_view_news

        override fun getArguments(): Bundle = bundleOf(
            "viewer" to ViewerData(news.subject, news.html()),
            "user" to user,
            "section" to section
        )
    }

    companion object {
        fun navToViewNews(user: User, news: News, section: NewsSection): NavDirections =
            NavToViewNews(user, news, section)
    }
}
