package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.NewsViewModel
import di.core.KoinComponent
import generated.holder.layout.binding.HolderNewsBinding

/*
Viewholder for NewsFeed
 */
class NewsViewHolder(
        val vm: NewsViewModel,
        val binding: HolderNewsBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
