/*
 * Lists Message entities in a RecyclerView with a round Gravatar per sender. ListAdapter diffs
 * submitted lists with diffCallback, creates rows in onCreateViewHolder and fills them in
 * onBindViewHolder, handing each holder the one shared MessagesViewModel.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.text.md5
import app.viewmodels.MessagesViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dae.ire.database.entity.Message
import app.ui.binding.MessageHolderBinding

class MessageAdapter(
        val viewLifecycleOwner: LifecycleOwner,
        val vm: MessagesViewModel
) : ListAdapter<Message, MessageViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {

        val usermessage = getItem(position)

        usermessage?.let { message ->

            // bind object
            holder.binding.message = message
            holder.binding.presenter = holder.vm
            holder.binding.executePendingBindings()

            val fromMail = message.sender.split(" ").firstOrNull()

            val urlAvatar =
                    "https://www.gravatar.com/avatar/" + fromMail.orEmpty().md5() + "?f=y&d=monsterid"

            // Loading through Glide with the view as target cancels whatever an earlier bind
            // started in this recycled row.
            Glide.with(holder.binding.avatar)
                    .load(urlAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.avatar)
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(
                oldItem: Message,
                newItem: Message
            ): Boolean {
                // A message is the same item only when game, user and id all match; a change in
                // any of them is animated as a remove plus an insert.
                return oldItem.game == newItem.game &&
                    oldItem.user == newItem.user &&
                    oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Message,
                newItem: Message
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {

        // attachToParent stays false because RecyclerView attaches the row view itself.
        val binding = MessageHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        return MessageViewHolder(vm, binding)
    }
}
