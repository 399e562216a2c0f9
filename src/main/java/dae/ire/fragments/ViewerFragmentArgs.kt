package dae.ire.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import dae.ire.database.entity.ViewerData

/**
 * Arguments of the viewer (in place of the class Safe Args generates): "viewer", the title and
 * text shown. Callers also pass "user", which the viewer does not read.
 */
data class ViewerFragmentArgs(val viewer: ViewerData) : NavArgs {
    companion object {
        // navArgs() calls this reflectively, so it must be static.
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewerFragmentArgs {
            bundle.classLoader = ViewerFragmentArgs::class.java.classLoader
            return ViewerFragmentArgs(bundle.getParcelable<ViewerData>("viewer")!!)
        }
    }
}
