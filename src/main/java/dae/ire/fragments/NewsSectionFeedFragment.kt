/*
 * Shows the news sections for the user passed in the navigation arguments, binding a data-bound
 * layout to NewsSectionFeedViewModel through three LiveData observers registered in onCreateView.
 * Each delivery of sections can trigger a reload when the CacheRegistry stamp for this user is
 * more than five seconds old, and then feeds the adapter. Refresh states drive the swipe
 * indicator, and errors show a snackbar. A chosen section navigates to the news destination.
 * onViewCreated then hooks manual refresh and sets the active user.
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
import app.ui.feed.NewsSectionAdapter
import app.network.CacheRegistry
import app.message.repo.RefreshState
import dae.ire.utils.AppAnalytics
import app.viewmodels.NewsSectionFeedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import app.ui.binding.FragmentNewsSectionListBinding

class NewsSectionFeedFragment : Fragment() {

    private lateinit var binding: FragmentNewsSectionListBinding
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: NewsSectionAdapter

    private val viewModel: NewsSectionFeedViewModel by viewModel()
    private val analytics: AppAnalytics by inject()

    private val args: NewsSectionFeedFragmentArgs by navArgs()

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
        binding = FragmentNewsSectionListBinding.inflate(inflater, container, false).apply {
            viewModel = this@NewsSectionFeedFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        layoutManager = LinearLayoutManager(requireContext())

        // The key joins game and name, and an absent entry falls back to EPOCH, so the first
        // delivery for a user counts as stale and reloads.
        viewModel.newsSections.observe(viewLifecycleOwner) { newsSection ->
            val lastUpdated = CacheRegistry.news[args.user.game + args.user.name] ?: Instant.EPOCH
            val cacheAge = Duration.between(lastUpdated, Instant.now()).seconds

            // Reload when the cached feed for this user is stale
            if (cacheAge > 5L) {
                viewModel.loadNewsSectionFeed(args.user)
                // The stamp is set right after the load request, so deliveries in the next five
                // seconds do not request again: stamped at t, a delivery at t+4 has age 4 and
                // skips, while one at t+6 reloads.
                CacheRegistry.news[args.user.game + args.user.name] = Instant.now()
            }

            // adapter is lateinit and is assigned further down; it is set before this runs because
            // LiveData only delivers once the view lifecycle is started, which happens after
            // onCreateView returns.
            adapter.submitList(newsSection)

            if (newsSection.isNotEmpty()) {
                // The 100 ms delay gives the list time to take the submitted items before the
                // scroll task runs; an empty list gets no scroll.
                binding.list.postDelayed(NewsSectionScrollTask(this), 100)
            }
        }

        viewModel.feedState.observe(viewLifecycleOwner) {
            // Only Loading, Success and Error change the refresh indicator; any other result
            // leaves it as it is.
            when (val state = it.consume()) {
                is RefreshState.Loading -> binding.refresh.isRefreshing = true
                is RefreshState.Success -> binding.refresh.isRefreshing = false
                is RefreshState.Error -> {
                    binding.refresh.isRefreshing = false
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                }
                else -> {}
            }
        }

        viewModel.selectedSection.observe(viewLifecycleOwner) {
            // Navigation happens only when consume yields a section, which is passed together with
            // the same user.
            it.consume()?.let { section ->
                findNavController().navigate(
                    R.id.navigation_news,
                    bundleOf("section" to section, "user" to args.user)
                )
            }
        }

        adapter = NewsSectionAdapter(viewLifecycleOwner, viewModel)
        binding.list.apply {
            setAdapter(this@NewsSectionFeedFragment.adapter)
            layoutManager = this@NewsSectionFeedFragment.layoutManager
            setHasFixedSize(true)
        }
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs after onCreateView, so binding is set; pull-to-refresh reloads directly,
        // without checking or updating the cache stamp.
        binding.refresh.setOnRefreshListener { viewModel.loadNewsSectionFeed(args.user) }
        viewModel.setActiveUser(args.user)
    }
}
