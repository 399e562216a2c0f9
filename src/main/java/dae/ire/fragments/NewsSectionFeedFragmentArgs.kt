package dae.ire.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import dae.ire.database.entity.User

/**
 * Arguments of the news sections tab (in place of the class Safe Args generates): "user", the
 * character shown.
 */
data class NewsSectionFeedFragmentArgs(val user: User) : NavArgs {
    companion object {
        // navArgs() calls this reflectively, so it must be static.
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsSectionFeedFragmentArgs {
            bundle.classLoader = NewsSectionFeedFragmentArgs::class.java.classLoader
            return NewsSectionFeedFragmentArgs(bundle.getParcelable<User>("user")!!)
        }
    }
}
