/*
 * Opens the viewer straight through the nav controller with the night qualifier and a stored font
 * size of 20. It then checks the title, the link markup and the styling of the page loaded into
 * the WebView.
 */
package dae.ire.fragments

import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import dae.ire.Harness
import dae.ire.MainActivity
import dae.ire.database.entity.ViewerData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.vadisystems.irehelper.R

class ViewerFragmentTest : Harness() {

    @Test
    @Config(qualifiers = "night")
    fun viewerShowsTheTextWithLinksInTheThemeAndFontSize() {
        val user = storeUser("Bob")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_font_size), "20").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, user, "NEWS")).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // As the news, logs and message screens open it.
        host.navController.navigate(R.id.navigation_viewer, bundleOf(
            "viewer" to ViewerData("Post 7", "Read https://example.com/a & more"), "user" to user))
        val web = { activity.findViewById<WebView>(R.id.viewer) }
        // Both the WebView and its first loaded page are polled, since the viewer fragment may not
        // exist yet.
        waitFor("page") { web()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }

        assertEquals("Post 7", activity.supportActionBar!!.title)
        val page = shadowOf(web()!!).lastLoadDataWithBaseURL.data
        // The URL becomes a link whose text is the URL itself, and the & is written as &amp;, so
        // the rest of the text is HTML-escaped.
        assertTrue(page, page.contains("<a href=\"https://example.com/a\">https://example.com/a</a> &amp; more"))
        // Under night the text colour is white, and the stored "20" becomes a 20px font size.
        assertTrue(page, page.contains("color: #ffffff;") && page.contains("font-size: 20px;"))
    }
}
