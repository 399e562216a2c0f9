/*
 * Checks the game feed tab of MainActivity. Entries are listed newest first, entries without a
 * caption are left out, and the feed reloads on a pull and once a minute. A failed load shows its
 * error in a snackbar and stops the spinner. openFeed stores Bob and opens the EVENTS tab, and
 * captions waits for a given number of entries before reading each row's first text.
 */
package dae.ire.fragments

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dae.ire.App
import dae.ire.Harness
import dae.ire.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.vadisystems.irehelper.R
import standin.GameServer

class GameFeedFragmentTest : Harness() {

    private fun openFeed(): Activity = Robolectric.buildActivity(MainActivity::class.java,
        MainActivity.createIntent(app, storeUser("Bob"), "EVENTS")).setup().get()

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.list)!!

    /** Waits for [n] entries in the feed and gives the captions shown. */
    private fun captions(a: Activity, n: Int): List<String> {
        waitFor("$n entries") { list(a).adapter?.itemCount == n }
        // Measuring with zero specs (unspecified) and laying out 4000 pixels tall gives every
        // adapter item a child view, so childCount matches itemCount.
        list(a).run { measure(0, 0); layout(0, 0, 480, 4000) }
        return (0 until list(a).childCount).map { texts(list(a).getChildAt(it)).first() }
    }

    @Test
    fun feedIsListedNewestFirstAndReloadedOnPullAndEveryMinute() {
        GameServer.addFeed("Slain", "Ann slew a rat", date = "2020-09-13 12:00:00")
        // This entry has an empty caption and must not be listed, so three added entries show as
        // two.
        GameServer.addFeed("", "an entry without a caption")
        GameServer.addFeed("Born", "Cid was born", date = "2020-09-13 13:00:00")
        val a = openFeed()

        // "Born" has the later timestamp, so it comes first.
        assertEquals(listOf("Born", "Slain"), captions(a, 2))
        val row = texts(list(a).getChildAt(0))
        // Each row's texts are caption, then body, then date.
        assertEquals("Cid was born", row[1])
        assertTrue(row[2], row[2].contains("2020"))

        GameServer.addFeed("Timer", "loaded by the timer")
        // Advancing the main looper's clock by 60 seconds runs the once-a-minute reload that picks
        // up "Timer".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("Timer", captions(a, 3).first())

        GameServer.addFeed("Pulled", "loaded on a pull")
        pull(a)
        assertEquals("Pulled", captions(a, 4).first())
    }

    @Test
    fun failedLoadShowsItsMessage() {
        // Nothing listens on the stand-in's port any more: the load fails to connect.
        GameServer.stop()
        // The host the app connects to is read from this system property; it points at localhost,
        // where nothing is listening now.
        System.setProperty(App.HOST_PROPERTY, "localhost")
        val a = openFeed()

        waitFor("snackbar") { a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val text = a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text
        // The snackbar shows the exception's own text, which begins with its class name.
        assertTrue(text.toString(), text.startsWith("java.net.ConnectException"))
        assertTrue(!a.findViewById<SwipeRefreshLayout>(R.id.refresh)!!.isRefreshing)
    }
}
