/*
 * Drives the character list on StartActivity. As the list opens, stored characters are logged in
 * against GameServer; each row shows name, game, level with profession, and house. The row helper
 * advances one frame and ends item animations before matching a row by its first text. The tests
 * check login details and pull-to-refresh, a tap that opens MainActivity on MESSAGES or reports a
 * failed login, and removal that deletes only that character's cached rows in its own game.
 */
package dae.ire.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.CacheDatabase
import dae.ire.Harness
import dae.ire.MainActivity
import dae.ire.StartActivity
import dae.ire.database.entity.User
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vadisystems.irehelper.R
import java.time.Duration
import standin.GameServer

class UserListFragmentTest : Harness() {

    private fun start() = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /**
     * The shown row whose first text is [name]: a frame's time passes first, so that the list
     * lays out its newest rows, and rows still animating out are dropped.
     */
    private fun RecyclerView.row(name: String): View? {
        // 16 ms is about one frame at 60 Hz, so the RecyclerView lays out rows that were just
        // inserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Ending animations detaches rows being removed, so a removed character is no longer
        // matched.
        itemAnimator?.endAnimations()
        return (0 until childCount).map(::getChildAt)
            .firstOrNull { texts(it).firstOrNull() == name }
    }

    @Test
    fun listShowsEachCharacterAndPullLogsThemInAgain() {
        storeUser("Bob")
        storeUser("Ann", game = "lusternia")
        // Calling serve again with new levels makes the server answer those on the next login, as
        // the pull check relies on.
        val serve = { bob: String, ann: String ->
            GameServer.addCharacter("Bob", "secret", house = "ashtan", level = bob,
                profession = "monk")
            GameServer.addCharacter("Ann", "secret", house = "seren", level = ann,
                profession = "bard")
        }
        serve("12", "30")
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Bob's row must match exactly. The game shows as "Achaea", and "monk" and "ashtan" from
        // the server appear as "Monk" and "Ashtan".
        waitFor("both logged in") {
            list.row("Bob")?.let(::texts) == listOf("Bob", "Achaea", "Level 12 Monk", "Ashtan") &&
                list.row("Ann")?.let(::texts)?.contains("Level 30 Bard") == true
        }

        serve("13", "31")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        pull(activity)
        // The refresh shows at once, before any login answers, and has ended by the time both new
        // levels show.
        assertTrue(refresh.isRefreshing)
        waitFor("new levels") {
            list.row("Bob")?.let(::texts)?.contains("Level 13 Monk") == true &&
                list.row("Ann")?.let(::texts)?.contains("Level 31 Bard") == true
        }
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun tapOpensTheMessagesOrTellsOfAFailedLogin() {
        val bob = storeUser("Bob")
        // Ann is stored with password "old" but the server knows her with "changed", so her login
        // fails.
        storeUser("Ann", password = "old")
        GameServer.addCharacter("Ann", "changed")
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        waitFor("two rows") { list.row("Bob") != null && list.row("Ann") != null }

        list.row("Bob")!!.performClick()
        // peek leaves the intent queued; nextStartedActivity then takes it, so the null check
        // below sees only what Ann's tap starts.
        waitFor("main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The extras name the screen and carry the User as a Parcelable.
        assertEquals("MESSAGES", intent.getStringExtra("INTENT_KEY_FRAGMENT"))
        assertEquals(bob.name, intent.getParcelableExtra<User>("INTENT_KEY_USER")?.name)

        list.row("Ann")!!.performClick()
        waitFor("failed login") {
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.text == activity.getString(R.string.failed_login)
        }
        // A failed login starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun removeDeletesTheCharacterAndItsCacheInItsGameOnly() {
        storeUser("Bob")
        storeUser("Ann")
        val sql = get<CacheDatabase>().database.openHelper.writableDatabase
        // One row of each cached table, for both characters and for a Bob of another game.
        val values = mapOf(
            "Message" to "1, 'Cid', 'x', 'd', 'u', '0', 't', NULL",
            "News" to "1, 'Public', 0, 'Cid', 'All', 's', NULL",
            "NewsSection" to "'Public', 'u', 1, 0, 1",
            "OrgLogs" to "'1', 'Guild', 0, 'e'",
            "OrgLogsSection" to "'Guild', 1, 'u'")
        inBackground {
            // Three owners: Bob and Ann of achaea, and a Bob of lusternia who must keep his rows;
            // that makes 15 inserted rows.
            for ((game, user) in listOf("achaea" to "Bob", "achaea" to "Ann", "lusternia" to "Bob"))
                for ((table, row) in values)
                    // game and user are bound to the first two columns by position, so every table
                    // listed must begin with game then user, the names the count query filters on.
                    sql.execSQL("INSERT INTO $table VALUES (?, ?, $row)", arrayOf(game, user))
        }
        // The list logs both in when it opens: the removal comes once that has stored them.
        GameServer.addCharacter("Bob", "secret", level = "2")
        GameServer.addCharacter("Ann", "secret", level = "2")
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        waitFor("two rows") {
            // The trailing space matches "Level 2" followed by the profession, not a longer number
            // such as 20.
            listOf("Bob", "Ann").all { list.row(it)?.let(::texts)?.contains("Level 2 ") == true }
        }

        list.row("Bob")!!.performLongClick()
        waitFor("options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.delete_from_app),
            (dialog.listView.adapter.getItem(1) as CharSequence).toString())
        // Item 1 of the long-press options is the app-only delete checked just above.
        shadowOf(dialog.listView).performItemClick(1)
        waitFor("one row") { list.row("Bob") == null && list.row("Ann") != null }
        // Counts one user's rows in one game for each table, in the order of values.
        val rows = { user: String, game: String ->
            inBackground {
                values.keys.map {
                    sql.query("SELECT * FROM $it WHERE user = ? AND game = ?", arrayOf(user, game))
                        .use { c -> c.count }
                }
            }
        }
        // All five of Bob's achaea tables are empty after the removal.
        waitFor("Bob's cache gone") { rows("Bob", "achaea") == listOf(0, 0, 0, 0, 0) }
        // Ann of achaea and Bob of lusternia keep one row per table, so the delete must match both
        // name and game.
        assertEquals(listOf(1, 1, 1, 1, 1), rows("Ann", "achaea"))
        assertEquals(listOf(1, 1, 1, 1, 1), rows("Bob", "lusternia"))
    }
}
