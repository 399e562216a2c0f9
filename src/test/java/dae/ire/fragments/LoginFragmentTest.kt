/*
 * Checks adding a character from the start screen's list through the login form. The form keeps
 * its button disabled until both name and password are filled in. A rejected login shows the
 * credentials error and stays on the form. A successful one stores the user and the user's
 * messages, then returns to the list with the new row.
 */
package dae.ire.fragments

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheDatabase
import dae.ire.Harness
import dae.ire.StartActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.vadisystems.irehelper.R
import standin.GameServer

class LoginFragmentTest : Harness() {

    /**
     * Returns the current snackbar text, or null while none is shown.
     */
    private fun snackbar(activity: Activity) = activity
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun addCharacterFromTheList() {
        GameServer.addCharacter("Cid", "pw", level = "7", profession = "monk")
        GameServer.addMessage("Cid", "Ann", "welcome")
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.fab)!!.performClick()
        waitFor("login form") { nav.currentDestination?.id == R.id.navigation_login }

        val login = activity.findViewById<View>(R.id.login)!!
        val name = activity.findViewById<EditText>(R.id.name)!!
        val password = activity.findViewById<EditText>(R.id.password)!!
        // Position 3 of the game spinner is the game under which the character is later looked up
        // and shown.
        activity.findViewById<Spinner>(R.id.game)!!.setSelection(3)
        password.setText("bad")
        // A password alone is not enough to enable the button.
        assertFalse(login.isEnabled)
        name.setText("Cid")
        assertTrue(login.isEnabled)
        password.setText("")
        // Clearing either field disables the button again.
        assertFalse(login.isEnabled)

        password.setText("bad")
        login.performClick()
        waitFor("credentials error") {
            snackbar(activity) == activity.getString(R.string.error_login_credentials)
        }
        // A rejected login keeps the form open.
        assertEquals(R.id.navigation_login, nav.currentDestination?.id)

        password.setText("pw")
        login.performClick()
        waitFor("back at the list") { nav.currentDestination?.id == R.id.navigation_user_list }
        val db = get<CacheDatabase>().database
        val user = inBackground { db.getUserDao().getUser("Cid", "lusternia") }!!
        assertEquals("pw", user.password)
        // The one message the server holds for Cid was fetched during login and cached.
        assertEquals(1, inBackground { db.getMessageDao().countMessages("Cid", "lusternia") })
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        waitFor("the new row") { list.childCount == 1 }
        // The row shows the name, the game's display name, the level with the profession
        // capitalised, and an empty last text.
        assertEquals(listOf("Cid", "Lusternia", "Level 7 Monk", ""), texts(list.getChildAt(0)))
    }
}
