package dae.ire.util

import android.content.Context
import androidx.preference.PreferenceManager
import org.vadisystems.irehelper.R
import java.util.Locale

/**
 * The settings the settings screen (xml/root_preferences) writes to the default preferences. Keys
 * and defaults are in values/settings_keys.xml; a value not stored yet reads as its default.
 */
class Settings(private val context: Context) {

    enum class ThemeMode { SYSTEM, LIGHT, DARK }

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Background check for unread items, on or off; news and messages each have their own switch.
    fun allowCheckUnread(): Boolean = getBoolean(R.string.key_check_unread, R.bool.default_check_unread)

    fun allowCheckUnreadNews(): Boolean = getBoolean(R.string.key_check_unread_news, R.bool.default_check_unread_news)

    fun allowCheckUnreadMessages(): Boolean = getBoolean(R.string.key_check_unread_messages, R.bool.default_check_unread_messages)

    // Minutes between two background checks; stored as text by the list preference.
    fun getMinutesPeriodicSync(): Int = getString(R.string.key_sync_minutes, R.string.default_sync_minutes).toInt()

    // Stored as "system", "light" or "dark".
    fun getTheme(): ThemeMode = ThemeMode.valueOf(getString(R.string.key_theme, R.string.default_theme).toUpperCase(Locale.ROOT))

    // Text size of the viewer in CSS pixels; stored as text by the list preference.
    fun getFontSize(): Int = getString(R.string.key_font_size, R.string.default_font_size).toInt()

    private fun getBoolean(key: Int, default: Int): Boolean =
        prefs.getBoolean(context.getString(key), context.resources.getBoolean(default))

    private fun getString(key: Int, default: Int): String =
        prefs.getString(context.getString(key), null) ?: context.getString(default)
}
