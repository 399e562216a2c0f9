package dae.ire.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import dae.ire.database.entity.User

/**
 * Arguments of the game feed tab (in place of the class Safe Args generates): "user", the
 * character shown.
 */
data class GameFeedFragmentArgs(val user: User) : NavArgs {
    companion object {
        // navArgs() calls this reflectively, so it must be static.
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameFeedFragmentArgs {
            bundle.classLoader = GameFeedFragmentArgs::class.java.classLoader
            return GameFeedFragmentArgs(bundle.getParcelable<User>("user")!!)
        }
    }
}
