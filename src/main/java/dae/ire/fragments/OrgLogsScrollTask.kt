package dae.ire.fragments

import androidx.recyclerview.widget.RecyclerView
import org.vadisystems.irehelper.R

/**
 * Scrolls the logs list, newest first, back to its first row. OrgLogsFragment posts it when the
 * number of logs changed; once the fragment's view is gone it does nothing.
 */
class OrgLogsScrollTask(private val fragment: OrgLogsFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(R.id.list)?.scrollToPosition(0)
    }
}
