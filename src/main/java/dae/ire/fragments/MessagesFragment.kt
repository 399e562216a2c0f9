/*
 * Shows one user's messages in a list and keeps it in step with an injected view model by
 * observing its message list, save state and long-press actions. The user comes from navigation
 * arguments and keys a shared timestamp map that limits how often messages are reloaded from the
 * server. When scrolling stops with the last item fully visible, older messages are requested, and
 * a flag keeps that update from scrolling the list back to the latest message. The options menu
 * and floating button open dialogs that act on the same user.
 */
package dae.ire.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.ui.feed.MessageAdapter
import dae.ire.database.entity.Message
import app.message.dialogs.DeleteMessageDialog
import app.message.dialogs.MessagesGotoDialog
import app.message.dialogs.SendMessageDialog
import app.message.dialogs.UserSyncDialog
import app.network.CacheRegistry
import app.message.repo.LoadMessageOptions
import app.message.repo.SaveState
import dae.ire.utils.AppAnalytics
import dae.ire.util.Event
import app.viewmodels.MessagesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.vadisystems.irehelper.R
import app.ui.binding.FragmentMessagesListBinding

class MessagesFragment : Fragment() {

    private val messagesViewModel: MessagesViewModel by viewModel()
    private val analytics: AppAnalytics by inject()

    private lateinit var binding: FragmentMessagesListBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MessageAdapter
    private val args: MessagesFragmentArgs by navArgs()
    /**
     * Cleared only by loadOlderMessages so the list update caused by paging keeps its position;
     * the message observer sets it back to true after every update.
     */
    private var scrollToLatest = true

    override fun onStart() {
        super.onStart()
        // Logging is skipped while the fragment has no activity.
        activity?.let { activity ->
            analytics.logScreen(activity, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMessagesListBinding.inflate(inflater, container, false)
        binding.viewModel = messagesViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        layoutManager = LinearLayoutManager(requireContext())
        messagesViewModel.messages.observe(viewLifecycleOwner, Observer<List<Message>> { messages ->
            // Reload from the server at most once every five seconds per user
            val timestamp =
                CacheRegistry.getTimestamps()["${args.user.game}${args.user.name}"] ?: Instant.EPOCH
            // Whole seconds are truncated, so 5.9 s gives 5 and no reload; at least 6 whole
            // seconds must pass.
            val length = Duration.between(timestamp, Instant.now()).seconds
            if (length > 5) {
                // The timestamp is stored before loading, so the update that the load itself
                // produces falls inside the window and does not start another load.
                CacheRegistry.getTimestamps()["${args.user.game}${args.user.name}"] = Instant.now()
                messagesViewModel.loadMessages(args.user)
            }

            adapter.submitList(messages)
            if (scrollToLatest) {
                if (messages.isNotEmpty()) {
                    messagesViewModel.selectedMessage?.let {
                        // When the selected message is not in the list, indexOfFirst gives -1,
                        // which is raised to 0. The selection is cleared afterwards so it is used
                        // for one update only.
                        val position = messages.indexOfFirst { message -> it.id == message.id }.coerceAtLeast(0)
                        binding.list.scrollToPosition(position)
                        messagesViewModel.selectedMessage = null
                    } ?: binding.list.postDelayed(MessagesScrollTask(this), 100)
                }
            }
            // Scroll again on the next update unless older messages are being loaded
            scrollToLatest = true
        })

        messagesViewModel.messageState.observe(viewLifecycleOwner, Observer<Event<SaveState>> {
            // The ?.let skips a null result from consume().
            it.consume()?.let { state ->
                when (state) {
                    is SaveState.Loading -> binding.refresh.isRefreshing = true
                    is SaveState.Success -> binding.refresh.isRefreshing = false
                    is SaveState.Error -> {
                        binding.refresh.isRefreshing = false
                        // Any error also stops the refresh spinner and shows the state's message
                        // for a long duration.
                        Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
        })

        messagesViewModel.actions.observe(viewLifecycleOwner, Observer<Event<MessagesViewModel.MessageAction?>> {
            it.consume()?.let { action ->
                when (action) {
                    is MessagesViewModel.MessageAction.MessageLongPress -> {
                        DeleteMessageDialog.newInstance(action.user, action.message)
                            .show(childFragmentManager, "MessageOptionDialog")
                    }
                }
            }
        })

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check for older messages runs each
                // time scrolling comes to rest.
                if (newState == 0) {
                    loadOlderMessages()
                }
            }
        })

        // Assigning the adapter after the observers are registered still works, because LiveData
        // delivers values only once the view lifecycle is started, which happens after
        // onCreateView returns.
        adapter = MessageAdapter(viewLifecycleOwner, messagesViewModel)
        binding.list.adapter = adapter
        binding.list.layoutManager = layoutManager
        binding.list.setHasFixedSize(true)

        binding.executePendingBindings()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is never invoked and the menu does not appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refresh.setOnRefreshListener {
            messagesViewModel.loadMessages(args.user)
        }

        binding.fab.setOnClickListener {
            SendMessageDialog
                .newInstance(args.user)
                .show(childFragmentManager, "SendMessageDialog")
        }

        // Runs after the listeners are attached, so the first state changes it causes reach a
        // fully set-up view.
        messagesViewModel.setActiveUser(args.user)
    }

    private fun loadOlderMessages() {
        val position = layoutManager.findLastCompletelyVisibleItemPosition()
        // NO_POSITION is returned when no item is fully visible, for example when the list is
        // empty.
        if (position == RecyclerView.NO_POSITION) return
        if (position == adapter.itemCount - 1) {
            // We are at the bottom of the list
            val lastPosition = adapter.currentList[position]
            // A last id of 1 makes no request. A last id of 40 requests messages with highest =
            // 40.
            if (lastPosition.id > 1) {
                // More messages exist, load older messages
                scrollToLatest = false
                messagesViewModel.loadMessages(
                    user = args.user,
                    options = LoadMessageOptions(highest = lastPosition.id)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.messages, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_goto_message -> {
                MessagesGotoDialog
                    .newInstance(args.user)
                    .show(childFragmentManager, "NewsGotoDialog")
            }
            R.id.menu_resync -> {
                UserSyncDialog
                    .newInstance(args.user)
                    .show(childFragmentManager, "MessagesResyncDialog")
            }
        }
        return false
    }
}
