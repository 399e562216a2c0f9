package app.message.repo

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import dae.ire.database.entity.Message
import dae.ire.database.entity.User

// stored messages of the given user name and game
class NameGameFeedMapper(private val repository: MessageRepositoryImpl) : Function<User, LiveData<List<Message>>> {
    /**
     * Keyed on name and game together; the same name in another game gives a separate list.
     */
    override fun apply(input: User): LiveData<List<Message>> {
        return repository.dao.getMessages(input.name, input.game)
    }
}
