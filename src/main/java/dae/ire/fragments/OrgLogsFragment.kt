/*
 * Shows the org log entries for one user and section taken from the navigation arguments, using a
 * data-bound layout, OrgLogsViewModel and LiveData observers registered in onCreateView. Each logs
 * delivery reloads when the CacheRegistry stamp for the user-and-section key is more than five
 * seconds old, then feeds the adapter and may scroll when the count changes. Status events drive
 * the swipe indicator and the snackbar. A chosen log opens the viewer with a title and a text
 * built from it. onViewCreated sets the active user and section and hooks manual refresh.
 */
package dae.ire.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.ui.feed.OrgLogsAdapter
import dae.ire.database.entity.ViewerData
import app.network.CacheRegistry
import app.message.repo.OrgLogsState
import dae.ire.utils.AppAnalytics
import app.viewmodels.OrgLogsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import app.ui.binding.FragmentOrgLogsBinding

class OrgLogsFragment : Fragment() {

    private lateinit var binding: FragmentOrgLogsBinding
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: OrgLogsAdapter

    private val viewModel: OrgLogsViewModel by viewModel()
    private val analytics: AppAnalytics by inject()

    private val args: OrgLogsFragmentArgs by navArgs()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { analytics.logScreen(it, this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrgLogsBinding.inflate(inflater, container, false).apply {
            viewModel = this@OrgLogsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        layoutManager = LinearLayoutManager(requireContext())

        // Holds the count from the previous delivery across observer calls; a value of 0 also
        // stands for nothing delivered yet.
        var size = 0

        // The section name is added to the game-and-name key, so each section of a user is
        // throttled separately; a missing entry falls back to EPOCH and reloads.
        viewModel.orgLogs.observe(viewLifecycleOwner) { orgLogs ->

            val lastUpdated =
                CacheRegistry.orgLogs[args.user.game + args.user.name + args.section.name]
                    ?: Instant.EPOCH
            val cacheAge = Duration.between(lastUpdated, Instant.now()).seconds

            // Reload when the cached logs for this user and section are stale
            if (cacheAge > 5L) {
                viewModel.loadOrgLogs(args.user, args.section)
                // Stamping right after the request stops deliveries within the next five seconds
                // from requesting again.
                CacheRegistry.orgLogs[args.user.game + args.user.name + args.section.name] =
                    Instant.now()
            }

            adapter.submitList(orgLogs)

            // Scroll only when the size changed after the first delivery
            if (size != orgLogs.size) {
                // Worked through: 0→20 gives no scroll because it is the first delivery, 20→25
                // scrolls, 25→0 gives no scroll because the list is empty, and 0→10 gives no
                // scroll because the stored size is 0 again.
                if (size != 0 && orgLogs.isNotEmpty()) {
                    binding.list.postDelayed(OrgLogsScrollTask(this), 100)
                }
            }

            size = orgLogs.size
        }

        viewModel.status.observe(viewLifecycleOwner) {
            // Idle turns the indicator on and Empty turns it off; any other result, apart from
            // Error, leaves it unchanged.
            when (val state = it.consume()) {
                is OrgLogsState.Idle -> binding.refresh.isRefreshing = true
                is OrgLogsState.Empty -> binding.refresh.isRefreshing = false
                is OrgLogsState.Error -> {
                    binding.refresh.isRefreshing = false
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                }
                else -> {}
            }
        }

        viewModel.selectedOrgLog.observe(viewLifecycleOwner) {
            // Before navigating, the user's orgLogsSections stamp is reset to EPOCH, which makes
            // it as old as a missing entry, so a five-second check on that key would treat it as
            // stale.
            it.consume()?.let { orgLog ->
                CacheRegistry.orgLogsSections[args.user.game + args.user.name] = Instant.EPOCH
                // The viewer gets a title from logs_x_y with the section and id. Its body is a
                // header line with the section, id and formatted time, then a blank line, then the
                // log's HTML; trimIndent only drops the leading and trailing blank lines, since
                // the content lines have no indentation.
                findNavController().navigate(
                    R.id.navigation_viewer,
                    bundleOf(
                        "viewer" to ViewerData(
                            getString(R.string.logs_x_y, orgLog.section.capitalize(), orgLog.id),
                            """
${orgLog.section.capitalize()} #${orgLog.id} at ${orgLog.zonedDateTimeFormatted()}

${orgLog.html()}
                            """.trimIndent()
                        ),
                        "user" to args.user
                    )
                )
            }
        }

        adapter = OrgLogsAdapter(viewLifecycleOwner, viewModel)
        binding.list.apply {
            setAdapter(this@OrgLogsFragment.adapter)
            layoutManager = this@OrgLogsFragment.layoutManager
            setHasFixedSize(true)
        }
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pull-to-refresh reloads directly and bypasses the cache stamp used by the observer.
        binding.refresh.setOnRefreshListener { viewModel.loadOrgLogs(args.user, args.section) }
        viewModel.setActiveUser(args.user)
        viewModel.setActiveOrgLog(args.section)
    }
}
