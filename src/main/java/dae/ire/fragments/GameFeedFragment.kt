/*
 * Shows a user's game feed in a RecyclerView, with pull-to-refresh, a periodic reload and a
 * time-based reload that fires when the feed changes. The view model is both the data source and
 * the binding handler. Feed emissions go to the adapter, and load-state events drive the refresh
 * spinner and error snackbars. A shared CacheRegistry timestamp, keyed by the game plus the user
 * name, throttles the automatic reloads.
 */
package dae.ire.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.observe
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.FragmentGameFeedListBinding
import app.ui.feed.GameFeedAdapter
import dae.ire.lifecycle.RepeatingEventLifecycleObserver
import app.network.CacheRegistry
import app.message.repo.LoadState
import dae.ire.utils.AppAnalytics
import app.viewmodels.GameFeedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class GameFeedFragment : Fragment() {
  private lateinit var binding: FragmentGameFeedListBinding
  private val gameListViewModel by viewModel<GameFeedViewModel>()
  private val analytics by inject<AppAnalytics>()
  private val args: GameFeedFragmentArgs by navArgs()
  private lateinit var adapter: GameFeedAdapter
  private lateinit var layoutManager: RecyclerView.LayoutManager

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    binding = FragmentGameFeedListBinding.inflate(inflater, container, false).also {
      it.handler = gameListViewModel
      it.lifecycleOwner = viewLifecycleOwner
    }

    layoutManager = LinearLayoutManager(requireContext())

    // The adapter is assigned further down in this method. That works because LiveData only
    // delivers to an observer once viewLifecycleOwner is started, which happens after onCreateView
    // returns.
    gameListViewModel.gameFeeds.observe(viewLifecycleOwner) { list ->
      // a feed that was never loaded counts as loaded long ago
      val lastLoad =
        CacheRegistry.games()[args.user.game + args.user.name] ?: Instant.EPOCH
      // A missing entry counts from EPOCH, so the interval is huge and the feed loads. A load 3 s
      // ago gives 3 and is skipped; a load 7 s ago gives 7 and reloads.
      val interval = Duration.between(lastLoad, Instant.now()).seconds
      if (interval >= 5) {
        gameListViewModel.loadGameFeed(args.user)
        // The key concatenates with no separator, so game "X" with name "bob" is stored as "Xbob".
        // The timestamp is written right after the reload request so that the emission it causes
        // does not trigger another one.
        CacheRegistry.games()[args.user.game + args.user.name] = Instant.now()
      }
      adapter.submitList(list)
      if (list.isNullOrEmpty().not()) {
        // The scroll task is posted 100 ms later so the list can first apply the submitted items;
        // an empty or null list skips it.
        binding.list.postDelayed(GameFeedScrollTask(this@GameFeedFragment), 100L)
      }
    }

    // consume() yields either the pending state or null. Null falls to the else branch, which
    // leaves the spinner as it is.
    gameListViewModel.feedState.observe(viewLifecycleOwner) { loadState ->
      when (val state: LoadState? = loadState.consume()) {
        is LoadState.Loading -> {
          binding.refresh.isRefreshing = true
        }
        is LoadState.Success -> {
          binding.refresh.isRefreshing = false
        }
        is LoadState.Error -> {
          binding.refresh.isRefreshing = false
          Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
        }
        else -> {}
      }
    }

    // The observer is tied to the view lifecycle with a period of 60_000; its block reloads the
    // feed for the same navigation-argument user.
    RepeatingEventLifecycleObserver(
      viewLifecycleOwner.lifecycle,
      60_000L
    ) {
      gameListViewModel.loadGameFeed(args.user)
    }
    adapter = GameFeedAdapter(viewLifecycleOwner, gameListViewModel)
    binding.list.adapter = adapter
    binding.list.layoutManager = layoutManager
    binding.list.setHasFixedSize(true)
    binding.executePendingBindings()
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.refresh.setOnRefreshListener { gameListViewModel.loadGameFeed(args.user) }
    // This runs after onCreateView, so the observers above are already registered when the active
    // user is set.
    gameListViewModel.setActiveUser(args.user)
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
