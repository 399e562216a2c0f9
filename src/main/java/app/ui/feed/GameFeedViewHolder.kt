package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.GameFeedViewModel
import di.core.KoinComponent
import generated.holder.layout.binding.HolderGameFeedBinding

/*
Viewholder for GameFeed
 */
class GameFeedViewHolder(
        val vm: GameFeedViewModel,
        val binding: HolderGameFeedBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
