package dae.ire

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import app.di.appModule
import com.jakewharton.threetenabp.AndroidThreeTen
import dae.ire.util.Settings
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Also gives WorkManager its configuration, which the libraries' own manifest entries would
 * otherwise do: the manifest here is the app's alone.
 */
class App : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        // The stored theme, applied as the settings screen applies a change of it.
        when (get<Settings>().getTheme()) {
            Settings.ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            Settings.ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Settings.ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    override fun getWorkManagerConfiguration() = Configuration.Builder().build()

    /**
     * The API host of the current game. The system property [HOST_PROPERTY], when set, points
     * every game at that host instead (runs and tests use it for the stand-in server).
     */
    class Prefs {
        fun host(): String = System.getProperty(HOST_PROPERTY) ?: "api.$game.com"
    }

    companion object {
        const val HOST_PROPERTY = "irehelper.api.host"

        /** The game whose API the next request goes to. */
        var game: String = ""

        val prefs = Prefs()

        fun selectGame(game: String) {
            this.game = game
        }
    }
}
