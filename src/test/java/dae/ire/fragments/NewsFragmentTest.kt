/*
 * Drives MainActivity's news tab under Robolectric against GameServer. openNews gives Public
 * numbered posts and Announce one post, then starts the activity on the NEWS tab. openPublic taps
 * the first section row to reach Public's posts. rows, viewerText and gotoDialog each read
 * whatever screen the nav host shows at that moment. The tests cover section counts and when they
 * reload, post paging and pull, the viewer, the go-to dialog, and a go-to whose answer arrives
 * after the activity is recreated.
 */
package dae.ire.fragments

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.CacheDatabase
import app.network.CacheRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import dae.ire.Harness
import dae.ire.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import standin.GameServer
import java.util.concurrent.TimeUnit

class NewsFragmentTest : Harness() {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /**
     * The root view of the fragment now on top of the nav host. It is looked up on every read, so
     * after a navigation or a recreate it is the new screen. It throws (through !! and
     * requireView) while no fragment is shown.
     */
    private val shown: View
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Bob's News tab: Public holds [count] posts ("Subject n", Sep 13 2020), Announce one. */
    private fun openNews(count: Int = 40): RecyclerView {
        val user = storeUser("Bob")
        GameServer.addNewsSection("Public")
        (1..count).forEach { GameServer.addNews("Public", "Ann", "All", "Subject $it", "Body $it", 1_600_000_000L + it) }
        GameServer.addNews("Announce", "Cid", "All", "Hello", "Hi all")
        val intent = MainActivity.createIntent(app, user, "NEWS")
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        // Two rows, one per section: Public and Announce.
        return rows(2)
    }

    private fun rows(count: Int): RecyclerView {
        // Polls until the shown list's adapter holds exactly count items; a missing list or
        // adapter just keeps it waiting. The second wait ensures rows are laid out, so callers can
        // use getChildAt(0).
        waitFor("$count rows") { shown.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == count }
        return shown.findViewById<RecyclerView>(R.id.list)!!.also { waitFor { it.childCount > 0 } }
    }

    private fun openPublic(): RecyclerView {
        openNews().getChildAt(0).performClick()
        // Only 14 of Public's 40 posts are expected at first; the rest arrive only after scrolling
        // to the end, when rows(40) is reached.
        return rows(14)
    }

    /**
     * Counts every cached News row of the section for any game or character, since the query
     * filters on section alone.
     */
    private fun stored(section: String): Int = inBackground {
        get<CacheDatabase>().database.query("SELECT count(*) FROM News WHERE section = ?", arrayOf(section))
            .use { it.moveToFirst(); it.getInt(0) }
    }

    private fun viewerText(): String {
        waitFor("viewer") { shown.findViewById<View>(R.id.viewer) != null }
        val webView = shown.findViewById<WebView>(R.id.viewer)!!
        // The viewer shows its page through loadDataWithBaseURL; the shadow keeps the last such
        // call and stays null until the first.
        waitFor("page") { shadowOf(webView).lastLoadDataWithBaseURL != null }
        return shadowOf(webView).lastLoadDataWithBaseURL.data
    }

    /** Opens the go-to dialog from the menu and types [id] into it. */
    private fun gotoDialog(id: String, isNew: (Dialog?) -> Boolean = { true }): AlertDialog {
        // isNew lets a caller skip a dialog it already used, which getLatestDialog can still
        // return once that dialog is closed.
        shadowOf(activity).clickMenuItem(R.id.menu_goto)
        waitFor("dialog") { ShadowDialog.getLatestDialog().let { isNew(it) && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Depth-first search for the first EditText under the dialog's decor view, so the input is
        // found without knowing its id.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText(id)
        return dialog
    }

    @Test fun sectionsShowCountsAndReloadWhenStale() {
        val list = openNews()
        assertEquals(listOf("Public", "Unread: 40", "Read: 0", "Total: 40", "Announce", "Unread: 1", "Read: 0",
            "Total: 1"), texts(list))
        GameServer.addNews("Public", "Ann", "All", "Subject 41", "Body 41")
        // Opened again within five seconds of a load: the stored sections, no request.
        val tabs = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!
        // Sets the entry "achaeaBob" to now, so reopening the tab falls inside the five-second
        // window and shows Total: 40 although the server holds 41.
        CacheRegistry.news["achaeaBob"] = Instant.now()
        tabs.selectedItemId = R.id.navigation_news_section
        rows(2)
        // Gives an unwanted reload time to land, which would turn the total into 41 and fail the
        // wait below.
        Thread.sleep(300)
        waitFor("stored counts") { texts(shown).contains("Total: 40") }
        // A pull reloads them, and the last page of the section whose total changed.
        pull(activity)
        waitFor("new total") { texts(shown).contains("Total: 41") }
        // 15 stored: with 41 posts, Public's last page holds one more than the 14 shown for 40.
        assertEquals(15, stored("Public"))
        // Announce's total did not change, so none of its posts are fetched or stored.
        assertEquals(0, stored("Announce"))
        // Older than five seconds: opening the tab reloads.
        GameServer.addNews("Announce", "Cid", "All", "Again", "Hi again")
        // Six seconds old, past the five-second window, so selecting the tab reloads and Announce
        // shows Total: 2.
        CacheRegistry.news["achaeaBob"] = Instant.now().minusSeconds(6)
        tabs.selectedItemId = R.id.navigation_news_section
        waitFor("reload") { texts(shown).contains("Total: 2") }
    }

    @Test fun postsLastPageFirstThenEarlierPagesAndPull() {
        val posts = openPublic()
        val first = texts(posts.getChildAt(0))
        // Row texts run subject, date, then "author to recipient"; the newest post heads the list.
        assertEquals(listOf("Subject 40", "Ann to All"), listOf(first[0], first[2]))
        assertTrue(first[1], first[1].startsWith("Sep 13, 2020"))
        // Scrolled to the end: the page before.
        posts.smoothScrollToPosition(13)
        // Runs two seconds of main-looper time so the smooth scroll completes and the earlier page
        // is requested.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        rows(40)
        GameServer.addNews("Public", "Ann", "All", "Subject 41", "Body 41")
        pull(activity)
        // 40 loaded plus the new post gives 41; scrolling to the top brings the newest row into
        // view.
        val list = rows(41).apply { scrollToPosition(0) }
        waitFor("newest on top") { texts(list.getChildAt(0))[0] == "Subject 41" }
    }

    @Test fun tapOnPostShowsItsFullText() {
        // Row 1 is the second newest post, Subject 39, which sets both the page text and the
        // title.
        openPublic().getChildAt(1).performClick()
        assertTrue(viewerText().contains("Body 39"))
        assertEquals("Subject 39", activity.supportActionBar!!.title)
    }

    @Test fun gotoOpensThePostAndClosesOnEmptyOrUnknownId() {
        openPublic()
        var last: Dialog? = null
        fun goTo(id: String) {
            // Each call waits for a dialog other than the one it last clicked, so a reopened
            // dialog is not mistaken for the closed one.
            val dialog = gotoDialog(id) { it !== last }
            last = dialog
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("closed") { !dialog.isShowing }
        }
        // An empty id and an id with no post both close the dialog, and the test expects the news
        // screen to stay current.
        goTo("")
        goTo("999")
        assertEquals(R.id.navigation_news,
            Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        goTo("5")
        assertTrue(viewerText().contains("Body 5"))
        // A post reached by id is titled with its section and number, not its subject as on a tap.
        assertEquals("Public #5", activity.supportActionBar!!.title)
    }

    @Test fun gotoLoadingWhileTheScreenTurnsOpensNothing() {
        openPublic()
        gotoDialog("5").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The activity is made anew, as on a rotation, before the post comes back.
        activity = controller.recreate().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The answer for id 5 arrives after the old activity was destroyed, so the new activity
        // stays on the news screen.
        assertEquals(R.id.navigation_news,
            Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
    }
}
