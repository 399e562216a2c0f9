/*
 * Provides the shared setup and helpers for the Robolectric tests. Before each test it empties and
 * restarts GameServer and clears CacheRegistry. After each test it stops the server and Koin,
 * resets AppCompat's night mode, and fails the test if anything crashed on the test thread. The
 * helpers cover Koin lookups, storing a logged-in user, running blocking work on a worker thread,
 * walking view texts, pulling to refresh, and polling for a condition while the main looper runs.
 */
package dae.ire

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.CacheDatabase
import app.network.CacheRegistry
import dae.ire.database.entity.User
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.vadisystems.irehelper.R
import standin.GameServer

/**
 * Runs each test against the stand-in game API, with the app started by Robolectric from the
 * manifest (dae.ire.App and its Koin module).
 */
@RunWith(RobolectricTestRunner::class)
abstract class Harness {

    /**
     * Robolectric creates this application from the manifest for each test, so the instance
     * changes between tests.
     */
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** What reached the main thread uncaught: on a device, each of these crashes the app. */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun startServer() {
        // Uncaught exceptions on the test thread are collected rather than lost; stopServer
        // rethrows the first one after its cleanup has run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Clearing before start means each test sees only the characters, messages and feed
        // entries it adds.
        GameServer.clear()
        GameServer.start()
        CacheRegistry.clearAll()
        CacheRegistry.games.clear()
    }

    @After
    fun stopServer() {
        GameServer.stop()
        // The application starts Koin when it is created, and Koin's global context is static, so
        // it is stopped so the next test's application can start its own.
        stopKoin()
        // A theme change recreates every activity AppCompat still holds: this test's are dropped
        // before the theme goes back to following the system.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // This runs last, so a crash still leaves the server stopped and the statics reset before
        // the test is failed.
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    /**
     * Resolves a dependency from the global Koin context by class; this works only while the
     * application's Koin module is started.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    /** Stores [name] of [game] in the cache as a successful login would. */
    fun storeUser(name: String, password: String = "secret", game: String = "achaea"): User {
        // The character is also registered on the server, so later network calls made for this
        // user authenticate.
        GameServer.addCharacter(name, password)
        val user = User(name, game, password, name, "", "1", "", "", "", "", "", "", "")
        inBackground { get<CacheDatabase>().database.getUserDao().insertUsers(arrayOf(user)) }
        return user
    }

    /** Runs [work] off the main thread (Room refuses the main thread) and waits for it. */
    fun <T> inBackground(work: () -> T): T {
        // runCatching carries any exception back, so getOrThrow rethrows it on the calling thread.
        // If work is still running after the ten-second join, result is null and the !! throws.
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(work) }
        thread.start()
        thread.join(10_000)
        return result!!.getOrThrow()
    }

    /** The texts of every shown TextView under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // GONE and INVISIBLE views are skipped along with everything under them.
        view.visibility != View.VISIBLE -> emptyList()
        // EditText and Button subclass TextView, so their texts are included too.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pulls [screen]'s list down to refresh, as a player does: the spinner turns and the layout's
     * listener is called (the layout calls it when the spinner's animation ends, which
     * Robolectric doesn't run).
     */
    fun pull(screen: Activity) {
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        // Setting isRefreshing first makes the spinner show as it does during a real pull; the
        // listener is then invoked directly through reflection.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Runs the main looper until [condition] holds, while background work goes on. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // idle runs only tasks already due on the main looper; the 20 ms sleep lets worker
            // threads move on between checks.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // After ten seconds the loop fails with IllegalStateException naming what.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
