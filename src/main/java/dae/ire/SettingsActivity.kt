/*
 * Shows the preference screen from root_preferences and reacts to every change in the default
 * shared preferences. On each change it logs the current settings, applies the chosen night mode,
 * and then either schedules NewsWorker or cancels all WorkManager work, depending on
 * allowCheckUnread. The listener is registered in onCreate, held in a field, and unregistered in
 * onDestroy with that same instance.
 */
package dae.ire

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import dae.ire.util.Settings
import dae.ire.workers.NewsWorker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.vadisystems.irehelper.R

class SettingsActivity : AppCompatActivity() {

    /**
     * Resolved through Koin when the activity is constructed.
     */
    private val settings: Settings = get()

    // SharedPreferences holds its listeners only weakly: this keeps the one registered in onCreate.
    private lateinit var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings, SettingsFragment())
            .commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The listener ignores which key changed, so any preference change reruns the whole block.
        // Running in lifecycleScope ties that work to this activity and stops it once the activity
        // is destroyed.
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                lifecycleScope.launch {
                    Log.v("SETTINGS", "-------- Settings")
                    Log.v("SETTINGS", "- Check for unread: ${settings.allowCheckUnread()}")
                    Log.v("SETTINGS", "- Check news: ${settings.allowCheckUnreadNews()}")
                    Log.v("SETTINGS", "- Check messages: ${settings.allowCheckUnreadMessages()}")
                    Log.v("SETTINGS", "- Sync minutes: ${settings.getMinutesPeriodicSync()}")
                    Log.v("SETTINGS", "- Theme: ${settings.getTheme().name}")
                    Log.v("SETTINGS", "- Fontsize: ${settings.getFontSize()}")
                    Log.v("SETTINGS", "--------")

                    // Set new theme
                    when (settings.getTheme()) {
                        Settings.ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                        Settings.ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        Settings.ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }

                    if (settings.allowCheckUnread())
                        // When unread checks are allowed, NewsWorker is created again after every
                        // change. Otherwise cancelAllWork stops all unfinished work in the app's
                        // WorkManager, not only NewsWorker's.
                        NewsWorker.create(this@SettingsActivity)
                    else
                        WorkManager.getInstance(this@SettingsActivity).cancelAllWork()
                }
            }.also { preferenceListener = it })
    }

    /**
     * Unregisters the instance stored during onCreate. It must be the same object, or the listener
     * would stay registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Makes the up arrow enabled in onCreate act like the back button, finishing this
                // activity.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Inflates the preference tree. A non-null rootKey shows only the subscreen with that
            // key.
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }
    }
}
