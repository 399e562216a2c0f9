/*
 * Shows News entities in a RecyclerView, each row with a round Gravatar built from its from field.
 * ListAdapter diffs each submitted list with diffCallback by id and equals, then binds changed
 * rows through onBindViewHolder; each holder shares the adapter's NewsViewModel as presenter.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.text.md5
import app.viewmodels.NewsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dae.ire.database.entity.News
import app.ui.binding.NewsHolderBinding

class NewsAdapter(
        val viewLifecycleOwner: LifecycleOwner,
        val vm: NewsViewModel
) : ListAdapter<News, NewsViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: NewsViewHolder,
        position: Int
    ) {

        val news = getItem(position)

        news?.let { n ->

            // bind object
            holder.binding.news = n
            holder.binding.presenter = holder.vm
            // Binding is flushed now so the row's size is right before RecyclerView positions it.
            holder.binding.executePendingBindings()

            val fromMail = n.from.split(" ").firstOrNull()

            val urlAvatar =
                    "https://www.gravatar.com/avatar/" + fromMail.orEmpty().md5() + "?f=y&d=monsterid"

            // This row type draws the avatar into its image view, not an avatar view.
            Glide.with(holder.binding.image)
                    .load(urlAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.image)
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<News>() {
            override fun areItemsTheSame(
                oldItem: News,
                newItem: News
            ): Boolean {
                // Identity is the id alone, so an edited item with the same id is updated in
                // place.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: News,
                newItem: News
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsViewHolder {

        val binding = NewsHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        return NewsViewHolder(vm, binding)
    }
}
