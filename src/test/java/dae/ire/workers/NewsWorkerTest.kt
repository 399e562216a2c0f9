/*
 * Runs NewsWorker's doWork directly with hand-built WorkerParameters and reads what it posts
 * through the NotificationManager shadow. Notifications are keyed by title; each read cancels
 * them, so the next read shows only what the latest run added. The tests check that a rising
 * unread count notifies once per kind, that the Messages notification's tap opens MainActivity on
 * the messages screen, and that a kind turned off in settings posts nothing.
 */
package dae.ire.workers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import dae.ire.Harness
import dae.ire.MainActivity
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.vadisystems.irehelper.R
import standin.GameServer

class NewsWorkerTest : Harness() {

    /** Runs the worker's own doWork, built as WorkManager builds it. */
    private fun runWorker() {
        val executor = Executors.newSingleThreadExecutor()
        // One single-thread executor serves as both the background and the task executor. The
        // progress and foreground updaters throw, so a worker that reports either fails the test.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(),
            WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") })
        // runBlocking lets the test call doWork and wait on this thread until it returns.
        runBlocking { NewsWorker(app, params).doWork() }
    }

    /** The posted notifications by title; clears them. */
    private fun takeNotifications(): Map<String, Notification> {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // associateBy keeps one notification per title; if two shared a title, the last would win.
        return shadowOf(manager).allNotifications
            .associateBy { it.extras.getString(Notification.EXTRA_TITLE)!! }.also { manager.cancelAll() }
    }

    @Test
    fun risingUnreadCountsNotifyAndATapOpensTheTab() {
        storeUser("Bob")
        GameServer.addNews("Public", "Ann", "All", "One", "text")
        GameServer.addNews("Public", "Ann", "All", "Two", "text")
        GameServer.addMessage("Bob", "Ann", "hello")

        runWorker()
        val first = takeNotifications()
        assertEquals(setOf("News", "Messages"), first.keys)
        // The text names the character and game, then the unread count: 2 for the two posts added.
        assertEquals("Bob (Achaea): Unread: 2", first["News"]!!.extras.getString(Notification.EXTRA_TEXT))

        // savedIntent is the Intent held inside the PendingIntent; starting MainActivity with it
        // is expected to land on the messages screen.
        val tap = shadowOf(first["Messages"]!!.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.navigation_messages, host.navController.currentDestination!!.id)

        // Nothing new: no notification. One more message: only that kind again.
        runWorker()
        // Counts are the same as last run, so nothing posts: only a rise notifies.
        assertEquals(emptySet<String>(), takeNotifications().keys)
        GameServer.addMessage("Bob", "Ann", "again")
        runWorker()
        // One more message raises only the Messages count, so only that kind posts.
        assertEquals(setOf("Messages"), takeNotifications().keys)
    }

    @Test
    fun aKindSwitchedOffPostsNothing() {
        storeUser("Bob")
        GameServer.addNews("Public", "Ann", "All", "One", "text")
        GameServer.addMessage("Bob", "Ann", "hello")
        // With key_check_unread_news off, news is never checked, so only Messages posts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.key_check_unread_news), false).commit()

        runWorker()
        assertEquals(setOf("Messages"), takeNotifications().keys)
    }
}
