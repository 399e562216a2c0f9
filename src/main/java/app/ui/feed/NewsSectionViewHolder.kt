package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.NewsSectionFeedViewModel
import org.koin.core.component.KoinComponent
import app.ui.binding.HolderNewsSectionBinding

/*
Viewholder for NewsSection
 */
class NewsSectionViewHolder(
        val vm: NewsSectionFeedViewModel,
        val binding: HolderNewsSectionBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
