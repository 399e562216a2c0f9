package dae.ire

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import org.vadisystems.irehelper.R

/**
 * The launcher: hosts R.xml.start_navigation, the character list (its start destination)
 * and the login form.
 */
class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        // Only the character list is top level; the login form shows an Up arrow.
        val navController = findNavController(R.id.nav_host_fragment)
        setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph))
    }

    override fun onSupportNavigateUp() = Navigation.findNavController(this, R.id.nav_host_fragment)
        .navigateUp()
}
