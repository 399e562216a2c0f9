package dae.ire.fragments

import androidx.recyclerview.widget.RecyclerView
import org.vadisystems.irehelper.R

/**
 * Scrolls the event feed, newest first, back to its first row. GameFeedFragment posts it after
 * each new list of events; once the fragment's view is gone it does nothing.
 */
class GameFeedScrollTask(private val fragment: GameFeedFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(R.id.list)?.scrollToPosition(0)
    }
}
