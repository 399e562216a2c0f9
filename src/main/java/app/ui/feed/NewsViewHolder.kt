package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.NewsViewModel
import org.koin.core.component.KoinComponent
import app.ui.binding.NewsHolderBinding

/*
Viewholder for NewsFeed
 */
class NewsViewHolder(
        val vm: NewsViewModel,
        val binding: NewsHolderBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
