/*
 * Checks the messages tab of MainActivity for Bob: ordering, read state, paging, reload timing,
 * sending, deleting, going to a message by id, and resyncing. Messages come either from GameServer
 * (bobWithMessages) or straight into the local cache (cache). open launches the activity and waits
 * until a given number of rows is shown. rows drives the main looper and its clock while reading
 * each row's sender, date and text. Freshness is controlled by the "achaeaBob" entry in
 * CacheRegistry's timestamps: a recent entry keeps the tab on its cache, and one more than five
 * seconds old makes it reload.
 */
package dae.ire.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.CacheDatabase
import com.google.android.material.textfield.TextInputLayout
import app.network.CacheRegistry
import dae.ire.Harness
import dae.ire.MainActivity
import dae.ire.database.entity.Message
import dae.ire.database.entity.User
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import standin.GameServer

/** The messages tab of MainActivity for a stored character (a tall screen shows every row). */
@Config(qualifiers = "h1200dp")
class MessagesFragmentTest : Harness() {

    private lateinit var bob: User
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * These are getters, so they always resolve against the current activity and the current Koin
     * database, including after a recreate.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.list)!!
    private val dao get() = get<CacheDatabase>().database.getMessageDao()
    /**
     * Seventy characters: a collapsed row shows only the first 60 of them, and a tapped row shows
     * all 70.
     */
    private val long = "x".repeat(70)

    /** Bob, with three messages from Ann (the oldest read); returns their ids, oldest first. */
    private fun bobWithMessages(): List<Int> {
        bob = storeUser("Bob")
        GameServer.addCharacter("Ann", "pw")
        // addMessage returns the server's id. The arguments are recipient, sender, text, timestamp
        // and, for the first message, a read flag.
        return listOf(GameServer.addMessage("Bob", "Ann", "old news", "2020-01-01 12:00:00", true),
            GameServer.addMessage("Bob", "Ann", "middle", "2020-01-02 12:00:00"),
            GameServer.addMessage("Bob", "Ann", long, "2020-01-03 12:00:00"))
    }

    /** A message in Bob's cache only. */
    private fun cache(id: Int, text: String, read: String = "0") = inBackground {
        // Stored under the same game and name that the tab reads for Bob. A read value of "0"
        // shows as unread.
        dao.insert(Message("achaea", "Bob", id, "Ann", "Bob", "2020-01-04 12:00:00", "", read, text))
    }

    private fun open(rows: Int) {
        controller = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, bob, "MESSAGES")).setup()
        activity = controller.get()
        waitFor("$rows rows") { rows().size == rows }
    }

    /** Sender, date and text of each row shown. */
    private fun rows(): List<List<String>> {
        // idleFor runs tasks and also advances the looper's clock by 20 ms, so delayed posts fire
        // during waits built on this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * Index 2 is the message text, shortened while the row is collapsed.
     */
    private fun shortTexts() = rows().map { it[2] }

    /**
     * Finds the first shown row that has text among its texts; it throws if no such row is shown.
     */
    private fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { texts(it).contains(text) }

    /**
     * A row counts as unread when its card is tinted with the accent color.
     */
    private fun unread(row: View) =
        (row as CardView).backgroundTintList!!.defaultColor == ContextCompat.getColor(activity, R.color.colorAccent)

    /** Runs the main looper and its clock for up to two seconds, until [done]. */
    private fun settle(done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 2_000
        // Each pass calls rows(), which advances the clock. With the default done, it runs the
        // full two seconds.
        while (!done() && System.currentTimeMillis() < end) rows()
    }

    private fun openDialog(what: String, open: () -> Unit): AlertDialog {
        // The dialog shown before is recorded so the wait below accepts only a newly shown dialog.
        val before = ShadowDialog.getLatestDialog()
        open()
        waitFor(what) { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun listShowsMessagesAndReloadsOnPullToRefresh() {
        val ids = bobWithMessages()
        open(3)
        // Newest first: the last message added is on top, and each sender label carries the
        // message id.
        assertEquals(listOf("Ann #${ids[2]}", "Ann #${ids[1]}", "Ann #${ids[0]}"), rows().map { it[0] })
        assertTrue(rows()[0][1], rows()[0][1].startsWith("Jan 3, 2020"))
        assertEquals(listOf(long.take(60), "middle", "old news"), shortTexts())
        // The two newer messages are unread; the oldest was added as read.
        assertEquals(listOf(true, true, false), (0..2).map { unread(list.getChildAt(it)) })
        assertFalse(activity.getString(R.string.empty_list) in texts(activity.window.decorView))
        GameServer.addMessage("Bob", "Ann", "fresh")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        pull(activity)
        // A pull reloads from the server, and the new message goes to the top.
        waitFor("fresh row") { shortTexts().firstOrNull() == "fresh" }
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aMessageReadAtAGivenTimeShowsRead() {
        bob = storeUser("Bob")
        cache(1, "unread")
        // A read field holding a timestamp, not "0", marks the message as read.
        cache(2, "read at noon", read = "2020-01-05 12:00:00")
        // A fresh timestamp keeps the tab on its cache, so the two cached messages are all that is
        // shown.
        CacheRegistry.getTimestamps()["achaeaBob"] = Instant.now()
        open(2)
        assertEquals(listOf(false, true), listOf("read at noon", "unread").map { unread(row(it)) })
    }

    @Test
    fun reloadsOnlyWhenOverFiveSecondsOldAndLoadsOlderPageAtBottom() {
        // The cached copy reuses the newest server id with a different text, so it shows which
        // copy the tab displays.
        cache(bobWithMessages()[2], "cached")
        CacheRegistry.getTimestamps()["achaeaBob"] = Instant.now()
        open(1)
        // With a fresh timestamp nothing reloads, so after settling the cached text is still the
        // only row.
        settle()
        assertEquals(listOf("cached"), shortTexts())
        // Scrolling at the bottom loads the page older than the cached message: the two older
        // server messages are added below it, and the cached text stays.
        list.smoothScrollBy(0, 50)
        settle { rows().size == 3 }
        assertEquals(listOf("cached", "middle", "old news"), shortTexts())
        // Six seconds is past the five-second limit, so reopening reloads and the server's text
        // replaces the cached one.
        CacheRegistry.getTimestamps()["achaeaBob"] = Instant.now().minusSeconds(6)
        open(3)
        waitFor("reloaded") { shortTexts()[0] == long.take(60) }
    }

    @Test
    fun tapShowsFullTextAndMarksRead() {
        val ids = bobWithMessages()
        open(3)
        // A tap expands the row to the full 70 characters and marks the message read both in the
        // list and in the cache.
        row(long.take(60)).performClick()
        waitFor("full text") { shortTexts()[0] == long }
        assertFalse(unread(list.getChildAt(0)))
        // The cache stores the literal "read" after a tap, not a timestamp.
        assertEquals("read", inBackground { dao.getMessage("Bob", "achaea", ids[2]) }!!.read)
    }

    @Test
    fun fabSendsMessageButNotToBlankRecipient() {
        bobWithMessages()
        open(3)
        val dialog = openDialog("send dialog") { activity.findViewById<View>(R.id.fab)!!.performClick() }
        val recipient = dialog.findViewById<AutoCompleteTextView>(R.id.recipient)!!
        // The recipient suggestions load asynchronously, so the adapter is awaited; Ann, who sent
        // Bob's messages, is the first suggestion.
        waitFor("suggestions") { recipient.adapter != null }
        assertEquals("Ann", recipient.adapter.getItem(0))
        dialog.findViewById<EditText>(R.id.message)!!.setText("see you")
        // With the recipient blank, the send is refused: a snackbar appears inside the dialog's
        // own window, and the dialog stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("snackbar") {
            dialog.window!!.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null
        }
        assertTrue(dialog.isShowing)
        recipient.setText("Ann")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After a send, the list shows four rows: the sent message is added on top with a "(To
        // Ann): " prefix, and the server holds it for Ann.
        waitFor("sent row") { rows().size == 4 }
        assertFalse(dialog.isShowing)
        assertEquals("(To Ann): see you", shortTexts()[0])
        assertEquals("see you", GameServer.messagesOf("Ann").first().text)
    }

    @Test
    fun longPressDeletesMessageAlsoWhenServerHasItNoMore() {
        val ids = bobWithMessages()
        // This id is 1000 past the newest server id, so the message exists only in the cache.
        cache(ids[2] + 1000, "gone on the server")
        open(4)
        for (text in listOf("middle", "gone on the server")) {
            // Item 1 of the long-press dialog's list deletes the message. It also removes the
            // cache-only message, which the server cannot delete.
            shadowOf(openDialog("delete dialog") { row(text).performLongClick() }.listView).performItemClick(1)
            waitFor("row gone") { text !in shortTexts() }
        }
        // Only the middle message was deleted on the server; the other two remain in order.
        assertEquals(listOf(ids[2], ids[0]), GameServer.messagesOf("Bob").map { it.id })
    }

    @Test
    fun goToOpensViewerAndJustClosesOnBadId() {
        val ids = bobWithMessages()
        open(3)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // A non-numeric id and an id the server lacks must both just close the dialog and leave
        // the messages tab; only the real id opens the viewer.
        for (id in listOf("abc", "${ids[2] + 1000}", "${ids[1]}")) {
            val dialog = openDialog("go-to dialog") { shadowOf(activity).clickMenuItem(R.id.menu_goto_message) }
            // The dialog's custom view holds the TextInputLayout as its first child.
            val field = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0)
            (field as TextInputLayout).editText!!.setText(id)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("closed") { !dialog.isShowing }
            if (id != "${ids[1]}") assertEquals(R.id.navigation_messages, nav.currentDestination!!.id)
        }
        waitFor("viewer") { nav.currentDestination!!.id == R.id.navigation_viewer }
        // The viewer's title names the opened message's id.
        assertEquals("Message #${ids[1]}", activity.supportActionBar!!.title)
    }

    @Test
    fun goToLoadingWhileTheScreenTurnsOpensNothing() {
        val ids = bobWithMessages()
        open(3)
        val dialog = openDialog("go-to dialog") { shadowOf(activity).clickMenuItem(R.id.menu_goto_message) }
        val field = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0)
        (field as TextInputLayout).editText!!.setText("${ids[1]}")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The activity is made anew, as on a rotation, before the load comes back.
        activity = controller.recreate().get()
        // The full two seconds pass without a navigation: a load that finishes after the activity
        // has been recreated must not open the viewer.
        settle()
        assertEquals(R.id.navigation_messages,
            Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun resyncDropsCachedMessagesAndReloads() {
        // A cache-only message with an id 1000 past the newest makes four rows until the resync.
        cache(bobWithMessages()[2] + 1000, "stale")
        open(4)
        openDialog("resync dialog") { shadowOf(activity).clickMenuItem(R.id.menu_resync) }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the resync drops the cache and reloads, so the stale row goes and the three
        // server messages remain.
        waitFor("stale gone") { rows().size == 3 }
        assertEquals(listOf(long.take(60), "middle", "old news"), shortTexts())
    }
}
