/*
 * Checks what StartActivity shows at launch: one row for each stored character in any game, and
 * the theme saved in preferences.
 */
package dae.ire

import android.content.res.Configuration
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.vadisystems.irehelper.R

class StartActivityTest : Harness() {

    @Test
    fun startShowsTheStoredCharacters() {
        storeUser("Bob")
        // Characters of different games are both listed, so the list expects two rows.
        storeUser("Ann", game = "lusternia")

        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        waitFor("two rows") { list.childCount == 2 }
        val rows = (0 until 2).map { texts(list.getChildAt(it)) }
        // The first text of each row is the character name. The order is not asserted, so a set is
        // compared.
        assertEquals(setOf("Bob", "Ann"), rows.map { it.first() }.toSet())
    }

    @Test
    fun aFreshStartAppliesTheStoredTheme() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_theme), "dark").commit()
        // Stopping Koin lets onCreate run the application start-up a second time, and that
        // start-up must read the stored theme.
        stopKoin()
        app.onCreate()

        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        // Only the night bits of uiMode are compared, so other configuration bits don't affect the
        // result.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
