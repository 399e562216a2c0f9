/*
 * Hosts the main screen: a bottom navigation bar and a toolbar, both tied to one navigation host
 * with four top-level sections, each of which receives the current User as the "user" argument. On
 * first creation the User comes from the intent built by createIntent. After recreation it comes
 * from the state that onSaveInstanceState wrote. Either way App.selectGame gets its game before
 * any section is shown. On first creation the graph is set with the user bundle, and the intent's
 * fragment string picks the opening section. Every bottom-bar tap rebuilds the chosen section with
 * the same user.
 */
package dae.ire

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import dae.ire.database.entity.User
import org.vadisystems.irehelper.R

class MainActivity : AppCompatActivity() {

    /**
     * Assigned on both branches at the end of onCreate. The tap listener and onSaveInstanceState
     * read it, and neither runs before onCreate returns.
     */
    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Define the navigation config for top level
        val navView: BottomNavigationView = findViewById(R.id.nav_view)!!
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Marks the four bottom-bar sections as top level, so the action bar shows no up arrow on
        // any of them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_messages, R.id.navigation_news_section,
                R.id.navigation_org_logs_section, R.id.navigation_game_feed
            )
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Start destination
        val temporaryConf = AppBarConfiguration(navController.graph)
        // A second configuration for the toolbar, built from the graph, so only that graph's start
        // destination counts as top level here.
        toolbar.setupWithNavController(navController, temporaryConf)

        // Replaces the listener that setupWithNavController just installed, so each tap runs this
        // block instead. Popping the tapped destination inclusively and then navigating to it
        // gives a fresh instance carrying the user. For example, tapping Messages while Messages
        // is open pops it and pushes a new one, rather than stacking a second copy.
        navView.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navigation_messages -> {
                    navController.popBackStack(R.id.navigation_messages, true)
                    navController.navigate(
                        R.id.navigation_messages,
                        bundleOf("user" to user)
                    )
                }
                R.id.navigation_news_section -> {
                    navController.popBackStack(R.id.navigation_news_section, true)
                    navController.navigate(
                        R.id.navigation_news_section,
                        bundleOf("user" to user)
                    )
                }
                R.id.navigation_org_logs_section -> {
                    navController.popBackStack(R.id.navigation_org_logs_section, true)
                    navController.navigate(
                        R.id.navigation_org_logs_section,
                        bundleOf("user" to user)
                    )
                }
                R.id.navigation_game_feed -> {
                    navController.popBackStack(R.id.navigation_game_feed, true)
                    navController.navigate(
                        R.id.navigation_game_feed,
                        bundleOf("user" to user)
                    )
                }
            }
            // Returning true makes the bar show the tapped item as selected. This also happens for
            // an id not matched above, which then navigates nowhere.
            true
        }

        if (savedInstanceState == null) {
            // No recreation! Get user from intent
            user = intent.getParcelableExtra<User>(INTENT_KEY_USER) as User
            App.selectGame(user.game)

            // Only "NEWS", "MESSAGES", "LOGS" and "EVENTS" change the section. A null or any other
            // value leaves the graph's start destination in place.
            val startFragment = intent.getStringExtra(INTENT_KEY_FRAGMENT)
            val bundle = bundleOf("user" to user)
            // Passing the bundle here gives the start destination the user as well.
            navController.setGraph(R.xml.main_navigation, bundle)

            when (startFragment) {
                "NEWS" -> {
                    navController.popBackStack(R.id.navigation_news_section, true)
                    navController.navigate(R.id.navigation_news_section, bundle)
                }
                "MESSAGES" -> {
                    navController.popBackStack(R.id.navigation_messages, true)
                    navController.navigate(R.id.navigation_messages, bundle)
                }
                "LOGS" -> {
                    navController.popBackStack(R.id.navigation_org_logs_section, true)
                    navController.navigate(R.id.navigation_org_logs_section, bundle)
                }
                "EVENTS" -> {
                    navController.popBackStack(R.id.navigation_game_feed, true)
                    navController.navigate(R.id.navigation_game_feed, bundle)
                }
            }
            // The layout's graph already made its start destination without the user: replace it
            // now, before the fragments get their views.
            navHostFragment.childFragmentManager.executePendingTransactions()
        } else {
            // Reads the User that onSaveInstanceState stored under the same key as the intent
            // extra.
            user = savedInstanceState[INTENT_KEY_USER] as User
            App.selectGame(user.game)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        // Set colors of menu items depending on theme
        if (menu != null) {
            // One colour, read once, is applied to every menu item.
            val colorPrimary = ContextCompat.getColor(this, R.color.primaryText)
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // SRC_IN keeps the icon's shape but replaces its colour. The `!!` requires every
                // item in R.menu.main to have an icon.
                item.icon!!.colorFilter = PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_settings -> {
                // Opens settings, then still falls through to the superclass call below for the
                // return value.
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the intent's key so the restore branch in onCreate finds the user.
        outState.putParcelable(INTENT_KEY_USER, user)
        super.onSaveInstanceState(outState)
    }

    /**
     * Up navigation is handled by the controller of the nav_host_fragment container, which pops
     * back within the sections.
     */
    override fun onSupportNavigateUp() = Navigation.findNavController(this, R.id.nav_host_fragment)
        .navigateUp()

    companion object {
        // Builds the intent that onCreate reads. The fragment string should be one of the four
        // values matched there, or the default section opens.
        fun createIntent(context: Context, user: User, fragment: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(INTENT_KEY_USER, user)
            intent.putExtra(INTENT_KEY_FRAGMENT, fragment)
            return intent
        }

        private const val INTENT_KEY_USER = "INTENT_KEY_USER"
        private const val INTENT_KEY_FRAGMENT = "INTENT_KEY_FRAGMENT"
    }
}
