package app.di

import androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener

// Adapts a Kotlin function to the listener interface
internal class PredicateAdapter(private val function: () -> Any?) : OnNavigateUpListener {
    /**
     * Throws if the function returns null or anything other than a Boolean.
     */
    override fun onNavigateUp(): Boolean = function.invoke() as Boolean
}
