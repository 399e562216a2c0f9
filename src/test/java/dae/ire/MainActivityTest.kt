/*
 * Checks how MainActivity picks its start tab from the fragment name in its intent and how it
 * behaves after recreation. It also checks that the settings menu item starts SettingsActivity.
 * launch builds the activity with an intent from createIntent, and host looks up the
 * NavHostFragment whose controller and child fragment manager the assertions inspect.
 */
package dae.ire

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dae.ire.database.entity.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.vadisystems.irehelper.R

class MainActivityTest : Harness() {

    private fun launch(user: User, fragment: String) = Robolectric.buildActivity(
        MainActivity::class.java, MainActivity.createIntent(app, user, fragment)).setup()

    private fun host(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Test
    fun eachTabNameOpensItsTab() {
        val user = storeUser("Bob")
        // "OTHER" names no tab of its own and must open the messages tab, like "MESSAGES".
        val tabs = mapOf("NEWS" to R.id.navigation_news_section, "MESSAGES" to R.id.navigation_messages,
            "LOGS" to R.id.navigation_org_logs_section, "EVENTS" to R.id.navigation_game_feed,
            "OTHER" to R.id.navigation_messages)
        tabs.forEach { (name, tab) ->
            val activity = launch(user, name).get()
            assertEquals(name, tab, host(activity).navController.currentDestination!!.id)
            // The bottom bar has four items whichever tab the activity opens on.
            assertEquals(4, activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.menu.size())
        }
    }

    @Test
    fun reselectingATabAfterRecreationLeavesOneCopy() {
        val controller = launch(storeUser("Bob"), "MESSAGES")
        // Recreation saves and restores the activity, as a rotation does, before any tab is
        // chosen.
        controller.recreate()
        val activity = controller.get()
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!

        // Clicking the same item twice must not push a second copy of the news destination.
        repeat(2) { navView.findViewById<View>(R.id.navigation_news_section)!!.performClick() }

        val host = host(activity)
        // Pending fragment transactions are run first, so the back stack count reflects both
        // clicks.
        host.childFragmentManager.executePendingTransactions()
        assertEquals(R.id.navigation_news_section, host.navController.currentDestination!!.id)
        // One entry means the second click added nothing.
        assertEquals(1, host.childFragmentManager.backStackEntryCount)
        // The tab's fragment got the user restored from the saved state.
        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("Bob", (shown.requireArguments()["user"] as User).name)
    }

    @Test
    fun settingsItemOpensSettings() {
        val activity = launch(storeUser("Bob"), "NEWS").get()
        shadowOf(activity).clickMenuItem(R.id.menu_settings)
        // The started intent is recorded by Robolectric rather than launched, so only its target
        // class is compared.
        assertEquals(SettingsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
