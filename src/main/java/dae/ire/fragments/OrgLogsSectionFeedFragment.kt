/*
 * Shows the log sections of the user given in the navigation arguments as a pull-to-refresh list,
 * and opens a section's logs when one is selected. Three LiveData streams from the view model
 * drive the screen. The section list also reloads the feed when this user's cached timestamp is
 * over 5 seconds old. A load state turns the refresh spinner on and off and shows errors. A
 * selection event navigates onward. The adapter gets the same view model, so taps on items go back
 * through it.
 */
package dae.ire.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.ui.feed.OrgLogsSectionAdapter
import app.network.CacheRegistry
import app.message.repo.OrgLogsSectionsState
import dae.ire.utils.AppAnalytics
import app.viewmodels.OrgLogsSectionFeedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import app.ui.binding.OrgLogsSectionListBinding

class OrgLogsSectionFeedFragment : Fragment() {
    private lateinit var binding: OrgLogsSectionListBinding
    private lateinit var adapter: OrgLogsSectionAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private val orgLogsSectionFeedViewModel: OrgLogsSectionFeedViewModel by viewModel()
    private val analytics: AppAnalytics by inject()
    /**
     * The user argument serves three purposes: it is part of the cache key, it is what gets
     * reloaded, and it is passed on when navigating.
     */
    private val args: OrgLogsSectionFeedFragmentArgs by navArgs()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The screen is logged only while the fragment is attached to an activity.
        activity?.let { analytics.logScreen(it, this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrgLogsSectionListBinding.inflate(inflater, container, false)
        binding.viewModel = orgLogsSectionFeedViewModel
        binding.lifecycleOwner = this.viewLifecycleOwner

        layoutManager = LinearLayoutManager(requireContext())
        orgLogsSectionFeedViewModel.orgLogsSections.observe(
            this.viewLifecycleOwner,
            Observer {
                // Reload the feed when the last load for this user is more than 5 seconds old
                val cacheKey = args.user.game + args.user.name
                // The key joins game and name, so game "A" with name "bob" gives "Abob". A user
                // with no stamp falls back to EPOCH, so the age is huge and the first emission
                // reloads.
                val lastUpdated = CacheRegistry.orgLogsTimestamps()[cacheKey] ?: Instant.EPOCH
                val age = Duration.between(lastUpdated, Instant.now())
                // Duration.seconds drops the fraction, so 5.9 s counts as 5 and does not reload,
                // while 6 s does. Stamping right after the request stops emissions in the next 5
                // seconds from starting another load.
                if(age.seconds > 5) {
                    orgLogsSectionFeedViewModel.loadOrgLogsSectionFeed(args.user)
                    CacheRegistry.orgLogsTimestamps()[cacheKey] = Instant.now()
                }

                // The adapter is lateinit and assigned further down. LiveData delivers only once
                // the view lifecycle is started, which is after onCreateView returns.
                adapter.submitList(it)
                // The scroll task is posted only for a non-empty list, and it runs 100 ms later.
                if(it.isNotEmpty()){
                    binding.list.postDelayed(
                        OrgLogsSectionScrollTask(this),
                        100
                    )
                }
            }
        )


        orgLogsSectionFeedViewModel.orgLogsState.observe(
            this.viewLifecycleOwner,
            Observer {
                // A null from consume() and any other state fall to else, so the spinner keeps its
                // current setting.
                when (val state = it.consume()) {
                    is OrgLogsSectionsState.Idle -> {
                        binding.refresh.isRefreshing = true
                    }
                    is OrgLogsSectionsState.Empty -> {
                        binding.refresh.isRefreshing = false
                    }
                    is OrgLogsSectionsState.Error -> {
                        binding.refresh.isRefreshing = false
                        Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        )

        orgLogsSectionFeedViewModel.selectedOrgLogsSection.observe(
            this.viewLifecycleOwner,
            Observer { section ->
                section.consume()?.apply {
                    // The bundle carries the section under "section" and the user under "user" for
                    // the logs destination.
                    findNavController().navigate(
                        R.id.navigation_org_logs,
                        bundleOf("section" to this, "user" to args.user)
                    )
                }
            }
        )


        adapter = OrgLogsSectionAdapter(
            this.viewLifecycleOwner,
            orgLogsSectionFeedViewModel
        )

        binding.list.adapter = adapter
        binding.list.layoutManager = layoutManager
        binding.list.setHasFixedSize(true)

        // This flushes pending bindings so the returned view already shows the view model's
        // values.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refresh.setOnRefreshListener {
            orgLogsSectionFeedViewModel.loadOrgLogsSectionFeed(args.user)
        }
        // Manual refresh reloads the same argument user regardless of the 5 second stamp.
        orgLogsSectionFeedViewModel.setActiveUser(args.user)

    }
}
