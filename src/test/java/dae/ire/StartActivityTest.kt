package dae.ire

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.vadisystems.irehelper.R

class StartActivityTest : Harness() {

    @Test
    fun startShowsTheStoredCharacters() {
        storeUser("Bob")
        storeUser("Ann", game = "lusternia")

        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        waitFor("two rows") { list.childCount == 2 }
        val rows = (0 until 2).map { texts(list.getChildAt(it)) }
        assertEquals(setOf("Bob", "Ann"), rows.map { it.first() }.toSet())
    }
}
