package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.MessagesViewModel
import di.core.KoinComponent
import generated.holder.layout.binding.HolderMessagesBinding

/*
Viewholder for Message
 */
class MessageViewHolder(
        val vm: MessagesViewModel, val binding: HolderMessagesBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
