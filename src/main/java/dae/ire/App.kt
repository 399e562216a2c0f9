package dae.ire

import android.app.Application
import app.di.appModule
import com.jakewharton.threetenabp.AndroidThreeTen
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }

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
