package dae.ire.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import dae.ire.database.entity.User

/**
 * Arguments of the messages tab (in place of the class Safe Args generates): "user", the character
 * shown.
 */
data class MessagesFragmentArgs(val user: User) : NavArgs {
    companion object {
        // navArgs() calls this reflectively, so it must be static.
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            bundle.classLoader = MessagesFragmentArgs::class.java.classLoader
            return MessagesFragmentArgs(bundle.getParcelable<User>("user")!!)
        }
    }
}
