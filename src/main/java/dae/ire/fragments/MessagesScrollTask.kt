package dae.ire.fragments

import androidx.recyclerview.widget.RecyclerView
import org.vadisystems.irehelper.R

/**
 * Scrolls the messages list, newest first, back to its first row. MessagesFragment posts it after
 * a new list when no message was selected; once the fragment's view is gone it does nothing.
 */
class MessagesScrollTask(private val fragment: MessagesFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(R.id.list)?.scrollToPosition(0)
    }
}
