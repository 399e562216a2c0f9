/*
 * Shows a scrolling feed of news items for the user and section passed as navigation arguments,
 * backed by NewsViewModel. Observers on the view model fill the adapter from the news list, start
 * refreshes, drive the pull-to-refresh spinner and error snackbars from the sync state, and open a
 * detail screen when an item is selected. Older items are requested when scrolling stops on the
 * last row, and a menu entry opens a goto dialog. onViewCreated relies on the binding that
 * onCreateView creates.
 */
package dae.ire.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.message.repo.SyncState
import app.network.CacheRegistry
import app.ui.binding.FragmentNewsBinding
import app.ui.feed.NewsAdapter
import app.message.dialogs.NewsGotoDialog
import app.viewmodels.NewsViewModel
import dae.ire.utils.AppAnalytics
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import kotlin.math.ceil

class NewsFragment : Fragment() {

    private lateinit var binding: FragmentNewsBinding
    private lateinit var adapter: NewsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private val newsViewModel: NewsViewModel by viewModel()

    /**
     * Kept on the fragment rather than the view, so the delayed startup reloads are scheduled only
     * for the first news emission of this fragment instance, even if its view is recreated.
     */
    private var firstLoad:Boolean = true

    private val args: NewsFragmentArgs by navArgs()

    private val analytics: AppAnalytics by inject()

    /**
     * Runs whenever scrolling goes idle and requests more items only when the final adapter row is
     * visible; an empty list has no visible position and returns early.
     */
    fun loadNextPage() {
        val curPos = layoutManager.findLastVisibleItemPosition()
        if (curPos == RecyclerView.NO_POSITION) {
            return
        }

        val count = adapter.itemCount
        if (curPos == count-1) {
            val item = adapter.currentList[curPos]
            // Page that precedes the one containing the last item
            val firstNews = ceil(item.id/26f).toInt() - 1

            if (firstNews > 0) {
                newsViewModel.loadNews(args.user, args.section, firstNews)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            analytics.logScreen(it, this)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewsBinding.inflate(inflater, container, false)
        binding.viewModel = newsViewModel
        binding.lifecycleOwner = viewLifecycleOwner


        val context = requireContext()
        layoutManager = LinearLayoutManager(context)
        var itemCount = 0


        newsViewModel.news.observe(viewLifecycleOwner, Observer {
            // Game, user name and section name are joined, so each combination keeps its own
            // last-fetch time in the shared registry.
            val key  = args.user.game+args.user.name+args.section.name
            // With no stored time the fallback is EPOCH, so the first emission for a key always
            // triggers a fetch.
            val gameLastAccess = CacheRegistry.games()[key]
            // Refresh when this feed was last fetched more than 5 seconds ago
            if (Duration.between(gameLastAccess ?: Instant.EPOCH, Instant.now()).seconds >5) {
                newsViewModel.loadNews(args.user, args.section, -1)
                // The time is stored as soon as the request starts, so further emissions within
                // the next 5 seconds don't start another fetch.
                CacheRegistry.games()[ args.user.game+args.user.name+args.section.name ] = Instant.now()
            }
            adapter.submitList(it)

            // On the first emission two extra reloads are posted on the list, one after 100 ms and
            // one after 3000 ms, on top of any load started above.
            if (firstLoad) {
                binding.list.postDelayed({
                    newsViewModel.loadNews(
                        args.user,
                        args.section,
                        -1
                    )
                }, 100)
                firstLoad = false
                binding.list.postDelayed({
                    newsViewModel.loadNews(
                        args.user,
                        args.section,
                        -1
                    )
                }, 3000)
            }
            itemCount = it.size
        })


        newsViewModel.newsState.observe(viewLifecycleOwner, Observer{
            // getContentIfNotHandled hands out each state event once; an already consumed event
            // gives null and falls into the empty else branch.
            when(val state = it.getContentIfNotHandled()) {
                is SyncState.Loading -> {
                    binding.refresh.isRefreshing = true
                }
                is SyncState.Error -> {
                    binding.refresh.isRefreshing = false
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                }
                is SyncState.Success -> {
                    binding.refresh.isRefreshing = false
                }
                else -> {}
            }
        })

        newsViewModel.selectedNews.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                // updateNews runs inside this coroutine before navigating; if it returns null, the
                // originally selected item is passed to the detail screen.
                lifecycleScope.launch {
                    findNavController().navigate(
                        NewsFragmentDirections.navToViewNews(
                            args.user, newsViewModel.updateNews(args.user, it) ?: it,
                            args.section
                        )
                    )
                }
            }
        })

        binding.list.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState:Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    loadNextPage()
                }
            }
        })


        // The observers above already use adapter. This works because LiveData delivers values
        // only once the view lifecycle has started, which happens after onCreateView has returned
        // and this assignment has run.
        adapter = NewsAdapter( viewLifecycleOwner, newsViewModel)
        binding.list.adapter = adapter
        binding.list.layoutManager = layoutManager
        binding.list.setHasFixedSize(true)
        binding.executePendingBindings()


        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refresh.setOnRefreshListener {
            // Pull-to-refresh passes the same -1 argument as the automatic reloads.
            newsViewModel.loadNews(args.user, args.section, -1)
        }
        newsViewModel.setActiveUser(args.user)
        newsViewModel.setActiveSection(args.section)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.news, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_goto -> {
                NewsGotoDialog.newInstance(args.user, args.section)
                    .show(childFragmentManager, "NewsGotoDialog")
            }
        }
        // Returns false for every item, including the goto entry after its dialog is shown.
        return false
    }

}
