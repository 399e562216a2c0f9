/*
 * Backs the message screens. The message list follows the repository's currentUser through
 * NameGameFeedMapper, so setActiveUser decides which messages are shown. Click handlers first find
 * the message's user through userRepository. A plain click then loads the message and sets
 * selectedMessage, while a long click posts a MessageLongPress event to actions. Deletes and sends
 * always run in GlobalScope, so clearing the view model does not cancel them.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.repo.FeedSource
import app.message.repo.LoadMessageOptions
import app.message.repo.MessageRepositoryImpl
import app.message.repo.NameGameFeedMapper
import app.message.repo.SaveState
import app.message.repo.UserRepository
import app.message.repo.UserRepositoryImpl
import dae.ire.database.entity.Message
import dae.ire.database.entity.User
import dae.ire.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MessagesViewModel(
    private val messageRepository: FeedSource,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Plain, unobservable field, set only by onMessageClicked and only after the user is found and
     * the message loads.
     */
    var selectedMessage: Message? = null

    val messages: LiveData<List<Message>> = Transformations.switchMap(
        (messageRepository as MessageRepositoryImpl).currentUser, NameGameFeedMapper(messageRepository))
    val messageState: LiveData<Event<SaveState>> = (messageRepository as MessageRepositoryImpl).loadState

    /**
     * Only onMessageLongClicked writes here, and it does so on the main thread. Observers see the
     * read-only actions view.
     */
    private val _actions = MutableLiveData<Event<MessageAction>>()
    val actions: LiveData<Event<MessageAction>>
        get() = _actions

    suspend fun fetchRecipients(user: User) =
        messageRepository.getDistinctUsers(user)

    /**
     * Returns true at once, before the user lookup finishes. If getUser returns null, no action is
     * posted.
     */
    fun onMessageLongClicked(message: Message) : Boolean {
        viewModelScope.launch {
            val user = (userRepository as UserRepositoryImpl)
                .getUser(message.user, message.game)
            if (user != null)
                _actions.value = Event(MessageAction.MessageLongPress(user, message))
        }
        return true
    }

    suspend fun loadMessage(user: User, messageId: Int): Message? =
        messageRepository.loadMessage(user, messageId)

    /**
     * Loads messages for the given user with the given LoadMessageOptions
     *
     * @param user User whose messages are loaded
     * @param options Options for loading messages
     * @param inBackground Runs the load in GlobalScope instead of viewModelScope when true
     */
    fun loadMessages(
        user: User, options: LoadMessageOptions = LoadMessageOptions(), inBackground: Boolean = false
    ) {
        // GlobalScope work outlives the view model, whereas viewModelScope work is cancelled when
        // the view model is cleared.
        val scope = if (inBackground) GlobalScope else viewModelScope
        // Both scopes start the repository call on the main dispatcher.
        scope.launch(Dispatchers.Main) {
            messageRepository.loadMessages(user, options)
        }
    }

    fun setActiveUser(user: User) {
        viewModelScope.launch {
            (messageRepository as MessageRepositoryImpl).currentUser.value = user
        }
    }

    fun deleteMessage(user: User, message: Message) {
        GlobalScope.launch(Dispatchers.Main) {
            messageRepository.deleteMessage(user, message.id)
        }
    }

    fun sendMessage(user: User, recipient: String, message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            messageRepository.sendMessage(user, recipient, message)
        }
    }

    /**
     * The loaded message is discarded, and selectedMessage is set to the clicked message only
     * after the load returns.
     */
    fun onMessageClicked(message: Message) {
        viewModelScope.launch {
            val user = (userRepository as UserRepositoryImpl)
                .getUser(message.user, message.game)
            if (user != null) {
                messageRepository.loadMessage(user, message.id)
                selectedMessage = message
            }
        }
    }

    /**
     * MessageLongPress is the only subtype, so a when over MessageAction needs just that branch.
     */
    sealed class MessageAction {

        data class MessageLongPress(val user: User, val message: Message) : MessageAction()
    }
}
