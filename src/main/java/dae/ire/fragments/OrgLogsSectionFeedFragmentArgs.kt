package dae.ire.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import dae.ire.database.entity.User

/**
 * Arguments of the org logs sections tab (in place of the class Safe Args generates): "user", the
 * character shown.
 */
data class OrgLogsSectionFeedFragmentArgs(val user: User) : NavArgs {
    companion object {
        // navArgs() calls this reflectively, so it must be static.
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrgLogsSectionFeedFragmentArgs {
            bundle.classLoader = OrgLogsSectionFeedFragmentArgs::class.java.classLoader
            return OrgLogsSectionFeedFragmentArgs(bundle.getParcelable<User>("user")!!)
        }
    }
}
