/*
 * Collects a game choice, a user name and a password, and signs the user in through
 * LoginViewModel. Text watchers on both fields keep the login button enabled only while neither
 * field is empty. A click runs a lifecycle-scoped coroutine that checks the input again, awaits
 * login, and then either hides the keyboard and goes back or shows an error snackbar. Options menu
 * items navigate through the fragment's NavController.
 */
package dae.ire.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.snackbar.Snackbar
import dae.ire.utils.AppAnalytics
import app.ui.binding.FragmentLoginBinding
import app.viewmodels.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R

class LoginFragment : Fragment() {
  private lateinit var binding: FragmentLoginBinding
  private val loginViewModel by viewModel<LoginViewModel>()
  private val analytics by inject<AppAnalytics>()


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Without this call, onOptionsItemSelected below would not be invoked for this fragment.
    setHasOptionsMenu(true)
    binding = FragmentLoginBinding.inflate(inflater, container, false).apply {
      viewModel = loginViewModel
      lifecycleOwner = viewLifecycleOwner
    }
    binding.executePendingBindings()
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    activity?.let {
      val navController = findNavController()
      val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
      (it as AppCompatActivity).setupActionBarWithNavController(navController, appBarConfiguration)
    }
    binding.name.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val name = binding.name.text.toString()
        val pass = binding.password.text.toString()
        // Each watcher reads both fields, so an edit to either one re-evaluates both. For example,
        // name "a" with an empty password leaves the button disabled.
        binding.login.isEnabled = name.isNotEmpty() && pass.isNotEmpty()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do here yet
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do here yet
      }
    })
    binding.password.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val name = binding.name.text.toString()
        val pass = binding.password.text.toString()
        // This repeats the name watcher's rule so that typing the password last can also enable
        // the button.
        binding.login.isEnabled = name.isNotEmpty() && pass.isNotEmpty()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do here yet
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do here yet
      }
    })
    binding.login.setOnClickListener {
      // The block only runs while the lifecycle is at least CREATED, and it is suspended
      // otherwise.
      lifecycleScope.launchWhenCreated {
        // The spinner's items must be Strings; a null or non-String selection makes this cast
        // throw.
        val game = binding.game.selectedItem as String
        val name = binding.name.text.toString()
        val password = binding.password.text.toString()
        if (name.isEmpty() || password.isEmpty()) {
          Snackbar.make(binding.root, getString(R.string.error_user_pass), Snackbar.LENGTH_LONG)
            .show()
          // Returning here means login is never called with an empty field.
          return@launchWhenCreated
        }
        // A null result is treated as rejected credentials.
        val user = loginViewModel.login(game, name, password)
        if (null != user) {
          val imm =
            binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          // The keyboard is hidden before leaving so that it does not stay open over the previous
          // screen.
          imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
          // A successful login pops back to the screen that opened this one.
          activity?.onBackPressed()
        } else {
          Snackbar.make(
            binding.root,
            getString(R.string.error_login_credentials),
            Snackbar.LENGTH_LONG
          ).show()
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // This returns true only when the item's id matches a destination in the graph; that
    // destination is then navigated to.
    return NavigationUI.onNavDestinationSelected(item, findNavController())
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // The screen is logged only while the fragment is attached to an activity.
    activity?.let { analytics.logScreen(it, this) }
  }
}
