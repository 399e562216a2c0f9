package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.MessagesViewModel
import org.koin.core.component.KoinComponent
import app.ui.binding.MessageHolderBinding

/*
Viewholder for Message
 */
class MessageViewHolder(
        val vm: MessagesViewModel, val binding: MessageHolderBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
