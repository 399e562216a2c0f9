package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.NewsSectionFeedViewModel
import di.core.KoinComponent
import app.ui.binding.HolderNewsSectionBinding

/*
Viewholder for NewsSection
 */
class NewsSectionViewHolder(
        val vm: NewsSectionFeedViewModel,
        val binding: HolderNewsSectionBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
