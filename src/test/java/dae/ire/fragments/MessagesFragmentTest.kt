package dae.ire.fragments

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.CacheDatabase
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import standin.GameServer

/** The messages tab of MainActivity against the stand-in game API (on a tall screen: all rows show). */
@Config(qualifiers = "h1200dp")
class MessagesFragmentTest : Harness() {

    private lateinit var bob: User
    private lateinit var activity: MainActivity
    private val list get() = activity.findViewById<RecyclerView>(R.id.list)!!
    private val dao get() = get<CacheDatabase>().database.getMessageDao()

    /** Bob with three messages from Ann (the newest unread, the oldest read); returns their ids. */
    private fun bobWithMessages(): List<Int> {
        bob = storeUser("Bob")
        GameServer.addCharacter("Ann", "pw")
        return listOf(
            GameServer.addMessage("Bob", "Ann", "old news", "2020-01-01 12:00:00", read = true),
            GameServer.addMessage("Bob", "Ann", "middle", "2020-01-02 12:00:00"),
            GameServer.addMessage("Bob", "Ann", "x".repeat(70), "2020-01-03 12:00:00"))
    }

    private fun open(rows: Int? = null) {
        activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, bob, "MESSAGES")).setup().get()
        if (rows != null) waitFor("$rows rows") { rowTexts().size == rows }
    }

    private fun rowTexts(): List<List<String>> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun row(text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    private fun tint(row: View) = (row as CardView).backgroundTintList!!.defaultColor

    private fun cache(id: Int, text: String) = inBackground {
        dao.insert(Message("achaea", "Bob", id, "Ann", "Bob", "2020-01-04 12:00:00", "", "0", text))
    }

    /** Runs the main looper and its clock for up to two seconds, until [done]. */
    private fun settle(done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 2_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
        }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun listShowsMessagesAndReloadsOnRefresh() {
        bobWithMessages()
        open(3)
        val rows = rowTexts()
        assertEquals("Ann #", rows[0][0].substringBefore(Regex("\\d").find(rows[0][0])!!.value))
        assertTrue(rows[0][1], rows[0][1].startsWith("Jan 3, 2020"))
        assertEquals(listOf("x".repeat(60), "middle", "old news"), rows.map { it[2] })
        val accent = ContextCompat.getColor(activity, R.color.colorAccent)
        assertEquals(accent, tint(row("middle")))
        assertNotEquals(accent, tint(row("old news")))
        GameServer.addMessage("Bob", "Ann", "fresh")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitFor("fresh row") { rowTexts().size == 4 }
        assertEquals("fresh", rowTexts()[0][2])
    }

    @Test
    fun reloadsOnlyWhenLastLoadIsOverFiveSecondsOld() {
        val ids = bobWithMessages()
        cache(ids[2], "cached")
        CacheRegistry.getTimestamps()["achaeaBob"] = Instant.now()
        open(1)
        settle()
        assertEquals(listOf("cached"), rowTexts().map { it[2] })
        CacheRegistry.getTimestamps()["achaeaBob"] = Instant.now().minusSeconds(6)
        open(3)
    }

    @Test
    fun scrollingToTheBottomLoadsTheOlderPage() {
        val ids = bobWithMessages()
        cache(ids[2], "cached")
        CacheRegistry.getTimestamps()["achaeaBob"] = Instant.now()
        open(1)
        list.smoothScrollBy(0, 50)
        settle { rowTexts().size == 3 }
        assertEquals(listOf("cached", "middle", "old news"), rowTexts().map { it[2] })
    }

    @Test
    fun tapLoadsFullTextAndMarksRead() {
        val ids = bobWithMessages()
        open(3)
        row("x".repeat(60)).performClick()
        waitFor("full text") { rowTexts()[0][2] == "x".repeat(70) }
        assertNotEquals(ContextCompat.getColor(activity, R.color.colorAccent), tint(list.getChildAt(0)))
        assertEquals("read", inBackground { dao.getMessage("Bob", "achaea", ids[2]) }!!.read)
    }

    @Test
    fun fabSendsMessageButNotWithBlankRecipient() {
        bobWithMessages()
        open(3)
        activity.findViewById<View>(R.id.fab)!!.performClick()
        waitFor("send dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.recipient) != null }
        val dialog = latestDialog()
        val recipient = dialog.findViewById<android.widget.AutoCompleteTextView>(R.id.recipient)!!
        waitFor("suggestions") { recipient.adapter != null }
        assertEquals("Ann", recipient.adapter.getItem(0))
        dialog.findViewById<EditText>(R.id.message)!!.setText("see you")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("snackbar") {
            dialog.window!!.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null
        }
        assertTrue(dialog.isShowing)
        recipient.setText("Ann")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("sent row") { rowTexts().size == 4 }
        assertFalse(dialog.isShowing)
        assertEquals("(To Ann): see you", rowTexts()[0][2])
        assertEquals("see you", GameServer.messagesOf("Ann").first().text)
    }

    @Test
    fun longPressDeletesMessageAlsoWhenServerHasItNoMore() {
        val ids = bobWithMessages()
        cache(ids[2] + 1000, "gone on the server")
        open(4)
        for (text in listOf("middle", "gone on the server")) {
            row(text).performLongClick()
            waitFor("delete dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && (it as AlertDialog).listView != null } == true }
            shadowOf(latestDialog().listView).performItemClick(1)
            waitFor("row gone") { rowTexts().none { it.contains(text) } }
        }
        assertEquals(listOf(ids[2], ids[0]), GameServer.messagesOf("Bob").map { it.id })
    }

    @Test
    fun goToOpensViewerAndClosesOnBadId() {
        val ids = bobWithMessages()
        open(3)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        for (id in listOf("abc", "${ids[2] + 1000}", "${ids[1]}")) {
            shadowOf(activity).clickMenuItem(R.id.menu_goto_message)
            waitFor("go-to dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = latestDialog()
            (dialog.findViewById<EditText>(android.R.id.edit) ?: findEdit(dialog.window!!.decorView))!!.setText(id)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("closed") { !dialog.isShowing }
            if (id != "${ids[1]}") assertEquals(R.id.navigation_messages, nav.currentDestination!!.id)
        }
        waitFor("viewer") { nav.currentDestination!!.id == R.id.navigation_viewer }
        assertEquals("Message #${ids[1]}", activity.supportActionBar!!.title)
    }

    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun resyncDropsCachedMessagesAndReloads() {
        val ids = bobWithMessages()
        cache(ids[2] + 1000, "stale")
        open(4)
        shadowOf(activity).clickMenuItem(R.id.menu_resync)
        waitFor("resync dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("stale gone") { rowTexts().size == 3 }
        assertEquals(listOf("x".repeat(60), "middle", "old news"), rowTexts().map { it[2] })
    }
}
