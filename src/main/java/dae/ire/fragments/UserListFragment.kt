/*
 * Lists the saved users in a pull-to-refresh list, and refreshes them when the shared timestamp
 * under the "LIST" key is over 30 seconds old. The view model exposes the user list, a selection
 * event and UI events. Selecting a user switches the app's game and starts MainActivity with that
 * user and "MESSAGES". A long press opens an options dialog, and a failed login shows a snackbar.
 * The adapter shares the view model, and the floating button navigates to the login screen.
 */
package dae.ire.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dae.ire.App
import dae.ire.MainActivity
import app.ui.feed.UserAdapter
import app.network.CacheRegistry
import app.message.dialogs.UserOptionsDialog
import dae.ire.utils.AppAnalytics
import dae.ire.util.Event
import app.viewmodels.UserListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import app.ui.binding.UserListBinding

class UserListFragment : Fragment() {
    private lateinit var binding: UserListBinding
    private lateinit var adapter: UserAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private val userListViewModel: UserListViewModel by viewModel()
    private val analytics: AppAnalytics by inject()


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { analytics.logScreen(it, this) }
        // CacheRegistry is told about every resume, right after the screen is logged.
        CacheRegistry.onUserListResumed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserListBinding.inflate(inflater, container, false)
        binding.viewModel = userListViewModel
        binding.lifecycleOwner = this.viewLifecycleOwner

        layoutManager = LinearLayoutManager(requireContext())
        userListViewModel.users.observe(
            this.viewLifecycleOwner,
            Observer {
                // Refresh the users when the last refresh is more than 30 seconds old
                val lastUpdated = CacheRegistry.userListTimestamps()["LIST"] ?: Instant.EPOCH
                // A missing stamp falls back to EPOCH, which forces a refresh on the first
                // emission.
                val age = Duration.between(lastUpdated, Instant.now())
                // The fraction is dropped, so 30.9 s counts as 30 and does not refresh, while 31 s
                // does.
                if(age.seconds > 30) {
                    userListViewModel.refreshUsers()
                    // One "LIST" key covers the whole list, so a stamp from any emission holds off
                    // refreshes for 30 seconds.
                    CacheRegistry.userListTimestamps()["LIST"] = Instant.now()
                }

                // The adapter is lateinit and set below. Values arrive only after the view
                // lifecycle starts, which is after onCreateView.
                adapter.submitList(it)
                // The spinner is cleared on every emission, including one that has just started a
                // refresh.
                binding.refresh.isRefreshing = false
            }
        )

        userListViewModel.userSelected.observe(
            this.viewLifecycleOwner,
            Observer { user ->
                user.consume()?.apply {
                    // The user's game is selected before the intent for MainActivity is built and
                    // started.
                    App.selectGame(this.game)
                    val intent = MainActivity.createIntent(requireContext(), this, "MESSAGES")

                    startActivity(intent)

                }
            }
        )

        userListViewModel.uiEvents.observe(
            this.viewLifecycleOwner,
            Observer { event: Event<UserListViewModel.UiEvent> ->
                event.consume()?.let { uiEvent ->
                    when (uiEvent) {
                        is UserListViewModel.UiEvent.UserLongPress -> {
                            // The dialog is shown through childFragmentManager under the tag
                            // "UserOptionDialog".
                            UserOptionsDialog.newInstance(uiEvent.user)
                                .show(childFragmentManager, "UserOptionDialog")
                        }
                        is UserListViewModel.UiEvent.FailedLogin -> {
                            Snackbar.make(binding.root, R.string.failed_login, Snackbar.LENGTH_LONG)
                                .show()
                        }
                        else -> Unit // ignore
                    }
                }
            }
        )

        adapter = UserAdapter(
            this.viewLifecycleOwner,
            userListViewModel
        )

        binding.list.adapter = adapter
        binding.list.layoutManager = layoutManager
        // Fixed size lets RecyclerView skip remeasuring itself when item contents change.
        binding.list.setHasFixedSize(true)

        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.fab.setOnClickListener {
            // The floating button always opens the login destination.
            findNavController().navigate(R.id.navigation_login)
        }

        binding.refresh.setOnRefreshListener {
            // Manual refresh calls refreshUsers directly, without checking or updating the "LIST"
            // timestamp.
            userListViewModel.refreshUsers()
        }
    }
}
