package dae.ire.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User

/**
 * Arguments of the news posts screen (in place of the class Safe Args generates): "user", the
 * character, and "section", the news section whose posts are shown.
 */
data class NewsFragmentArgs(val user: User, val section: NewsSection) : NavArgs {
    companion object {
        // navArgs() calls this reflectively, so it must be static.
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFragmentArgs {
            bundle.classLoader = NewsFragmentArgs::class.java.classLoader
            return NewsFragmentArgs(
                bundle.getParcelable<User>("user")!!,
                bundle.getParcelable<NewsSection>("section")!!
            )
        }
    }
}
