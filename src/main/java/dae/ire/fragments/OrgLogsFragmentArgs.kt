package dae.ire.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import dae.ire.database.entity.OrgLogsSection
import dae.ire.database.entity.User

/**
 * Arguments of the org logs screen (in place of the class Safe Args generates): "user", the
 * character, and "section", the log section whose logs are shown.
 */
data class OrgLogsFragmentArgs(val user: User, val section: OrgLogsSection) : NavArgs {
    companion object {
        // navArgs() calls this reflectively, so it must be static.
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrgLogsFragmentArgs {
            bundle.classLoader = OrgLogsFragmentArgs::class.java.classLoader
            return OrgLogsFragmentArgs(
                bundle.getParcelable<User>("user")!!,
                bundle.getParcelable<OrgLogsSection>("section")!!
            )
        }
    }
}
