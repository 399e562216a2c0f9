package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.GameFeedViewModel
import org.koin.core.component.KoinComponent
import app.ui.binding.GameFeedHolderBinding

/*
Viewholder for GameFeed
 */
class GameFeedViewHolder(
        val vm: GameFeedViewModel,
        val binding: GameFeedHolderBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
