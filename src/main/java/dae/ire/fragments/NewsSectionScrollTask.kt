package dae.ire.fragments

import androidx.recyclerview.widget.RecyclerView
import org.vadisystems.irehelper.R

/**
 * Scrolls the news sections list, back to its first row. NewsSectionFeedFragment posts it after
 * each new list of sections; once the fragment's view is gone it does nothing.
 */
class NewsSectionScrollTask(private val fragment: NewsSectionFeedFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(R.id.list)?.scrollToPosition(0)
    }
}
