/*
 * Drives MainActivity's org logs tab. openLogsTab starts it for a stored Bob on the LOGS tab. rows
 * waits until the nav controller is at a given destination with a given row count, lays the list
 * out and reads each row's texts. One test checks that the section list follows the server,
 * including a forbidden section and a dropped one, and that a pull also fetches the logs of a
 * section whose total changed. The other walks from sections to logs to the viewer and checks that
 * a pull keeps log ids and does not double rows.
 */
package dae.ire.fragments

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dae.ire.Harness
import dae.ire.MainActivity
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.vadisystems.irehelper.R
import standin.GameServer

class OrgLogsFragmentTest : Harness() {

    private fun openLogsTab(): Activity = Robolectric.buildActivity(MainActivity::class.java,
        MainActivity.createIntent(app, storeUser("Bob"), "LOGS")).setup().get()

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.list)!!

    /** Waits for [destination] showing [n] rows and gives the texts of the rows shown. */
    private fun rows(a: Activity, destination: Int, n: Int): List<List<String>> {
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        waitFor("$n rows") { nav.currentDestination?.id == destination && list(a).adapter?.itemCount == n }
        // A fixed 480 by 4000 layout gives room for every row, so childCount covers all of them
        // and not just those a smaller size would fit.
        list(a).run { measure(0, 0); layout(0, 0, 480, 4000) }
        return (0 until list(a).childCount).map { texts(list(a).getChildAt(it)) }
    }

    private fun snackbar(a: Activity) = a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

    /**
     * The expected date text for an epoch second: the medium localized date-time in the system
     * zone, so the check holds in any zone or locale the test runs in.
     */
    private fun date(seconds: Long) = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
        .withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(seconds))

    @Test
    fun sectionsFollowTheServerAndChangedCountsReloadTheirLogs() {
        GameServer.addLog("Guild", "Ann joined", 1_600_000_000L)
        GameServer.addLog("Guild", "Cid left", 1_600_000_100L)
        GameServer.addLogSection("Old")
        // A forbidden section is still listed with its total, as the Secret row in the first check
        // shows.
        GameServer.addLogSection("Secret", forbidden = true)
        GameServer.addLog("Secret", "hidden", 1_600_000_000L)
        val a = openLogsTab()
        val sections = R.id.navigation_org_logs_section
        // Sections appear in the order added, each with its total; Old has no logs, so it shows
        // Total: 0.
        assertEquals(listOf(listOf("Guild", "Total: 2"), listOf("Old", "Total: 0"),
            listOf("Secret", "Total: 1")), rows(a, sections, 3))
        list(a).getChildAt(0).performClick()
        rows(a, R.id.navigation_org_logs, 2)
        a.onBackPressed()
        // Back from Guild's two logs returns to the same three sections.
        rows(a, sections, 3)

        // The server drops Old, and Guild and Secret (whose logs answer 403) get a log each.
        GameServer.clear()
        GameServer.addCharacter("Bob", "secret")
        GameServer.addLog("Guild", "Ann joined", 1_600_000_000L)
        GameServer.addLog("Guild", "Cid left", 1_600_000_100L)
        GameServer.addLog("Guild", "Dan came", 1_600_000_200L)
        GameServer.addLogSection("Secret", forbidden = true)
        GameServer.addLog("Secret", "hidden", 1_600_000_000L)
        GameServer.addLog("Secret", "more", 1_600_000_100L)
        pull(a)
        // Old is gone from the server and from the list; Guild now totals 3 and Secret 2.
        assertEquals(listOf(listOf("Guild", "Total: 3"), listOf("Secret", "Total: 2")),
            rows(a, sections, 2))
        // The refresh must end first, so the logs fetched by the pull are stored before Guild is
        // opened.
        waitFor("refresh done") { !a.findViewById<SwipeRefreshLayout>(R.id.refresh)!!.isRefreshing }

        // Guild's logs were loaded less than five seconds ago: the third one came with the sections.
        list(a).getChildAt(0).performClick()
        // Guild's total went from 2 to 3, so the pull fetched its logs; opened within five
        // seconds, they show at once with the newest first. No snackbar appears even though
        // Secret's logs answer 403.
        assertEquals("Dan came", rows(a, R.id.navigation_org_logs, 3)[0][2])
        assertNull(snackbar(a))
    }

    @Test
    fun sectionOpensItsLogsAndALogOpensTheViewer() {
        GameServer.addLog("Guild", "Ann joined", 1_600_000_000L)
        GameServer.addLog("Guild", "Cid left", 1_600_000_100L)
        val a = openLogsTab()
        assertEquals(listOf(listOf("Guild", "Total: 2")), rows(a, R.id.navigation_org_logs_section, 1))
        list(a).getChildAt(0).performClick()

        val logs = rows(a, R.id.navigation_org_logs, 2)
        // Each row is id, date, text; logs[0] has the later time 1_600_000_100, so the list runs
        // newest first.
        assertEquals(listOf(date(1_600_000_100L), "Cid left"), logs[0].drop(1))
        assertEquals(listOf(date(1_600_000_000L), "Ann joined"), logs[1].drop(1))
        // Ids begin with # and differ, but their values are not asserted; that is why the pull
        // check below compares whole rows.
        assertTrue(logs[0][0].startsWith("#"))
        assertNotEquals(logs[0][0], logs[1][0])

        // A pull loads them again: the logs already shown keep their ids and are not doubled.
        GameServer.addLog("Guild", "Dan came", 1_600_000_200L)
        pull(a)
        val reloaded = rows(a, R.id.navigation_org_logs, 3)
        // After Dan came is pulled, the two old rows follow the new one unchanged, ids included.
        assertEquals(logs, reloaded.drop(1))

        list(a).getChildAt(0).performClick()
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        waitFor("viewer") { nav.currentDestination?.id == R.id.navigation_viewer }
        val id = reloaded[0][0]
        // The viewer's title joins the section name and the row's id text.
        assertEquals("Guild $id", (a as MainActivity).supportActionBar!!.title)
        val web = a.findViewById<WebView>(R.id.viewer)!!
        waitFor("page") { shadowOf(web).lastLoadDataWithBaseURL != null }
        val page = shadowOf(web).lastLoadDataWithBaseURL.data
        // The page repeats that title followed by " at " and holds the log's text.
        assertTrue(page, page.contains("Guild $id at ") && page.contains("Dan came"))
    }
}
