/*
 * Walks StartActivity through adding a character. It opens the list, taps the add button, fills
 * the login form with Bob's credentials, submits, and waits until Bob appears. Each step is driven
 * by waitFor, which pumps the main looper while network and database work finish on other threads.
 * Between steps, show prints the visible texts of the whole window. Ann and her message to Bob are
 * put on the server only so that the login has remote data to fetch.
 */
package dae.ire

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.vadisystems.irehelper.R
import standin.GameServer

/**
 * The README's start command: runs the app in Robolectric against the stand-in game API, adds a
 * character through the login form and prints what each screen shows. Not a test (surefire's
 * default includes leave it out); run it with -Dtest=AppRun.
 */
class AppRun : Harness() {

    @Test
    fun run() {
        GameServer.addCharacter("Bob", "secret", level = "42", profession = "monk")
        GameServer.addCharacter("Ann", "hidden", level = "7", profession = "bard")
        GameServer.addMessage("Bob", "Ann", "Meet me at the gates at dawn.")

        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        show("Character list", activity)

        // The add button leads to the login form; the form is known to be shown once its password
        // field exists.
        activity.findViewById<android.view.View>(R.id.fab)!!.performClick()
        waitFor("the login form") { activity.findViewById<EditText>(R.id.password) != null }
        activity.findViewById<EditText>(R.id.name)!!.setText("Bob")
        activity.findViewById<EditText>(R.id.password)!!.setText("secret")
        show("Login form", activity)
        activity.findViewById<android.view.View>(R.id.login)!!.performClick()
        // The password field disappearing means navigation left the login form. The row is awaited
        // separately because the list fills only after the user is stored.
        waitFor("the list again") { activity.findViewById<EditText>(R.id.password) == null }
        waitFor("Bob in the list") { "Bob" in texts(activity.window.decorView) }
        show("Character list", activity)
    }

    /**
     * Prints a heading, then each non-blank text in the window, one per line, in layout order.
     */
    private fun show(title: String, activity: FragmentActivity) {
        println("== $title")
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("  $it") }
    }
}
