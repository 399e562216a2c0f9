package dae.ire

import android.app.Application
import androidx.work.Configuration
import app.di.appModule
import com.jakewharton.threetenabp.AndroidThreeTen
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
