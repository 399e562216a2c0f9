/*
 * Shows GameFeed entities as RecyclerView rows, each with a round Gravatar image. Lists submitted
 * to the ListAdapter are compared through diffCallback, after which onCreateViewHolder builds rows
 * and onBindViewHolder fills them. Every holder carries the adapter's one view model as its
 * presenter.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.text.md5
import app.viewmodels.GameFeedViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dae.ire.database.entity.GameFeed
import app.ui.binding.GameFeedHolderBinding

class GameFeedAdapter(
        val viewLifecycleOwner: LifecycleOwner,
        val vm: GameFeedViewModel
) : ListAdapter<GameFeed, GameFeedViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: GameFeedViewHolder,
        position: Int
    ) {

        val gameFeed = getItem(position)

        gameFeed?.let { feed ->

            // bind object
            holder.binding.gameFeed = feed
            holder.binding.presenter = holder.vm
            // Applies the binding at once rather than on the next frame, so the row is measured
            // with this item's data.
            holder.binding.executePendingBindings()

            val fromMail = feed.description.split(" ").firstOrNull()

            val urlAvatar =
                    "https://www.gravatar.com/avatar/" + fromMail.orEmpty().md5() + "?f=y&d=monsterid"

            Glide.with(holder.binding.avatar)
                    .load(urlAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.avatar)
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<GameFeed>() {
            override fun areItemsTheSame(
                oldItem: GameFeed,
                newItem: GameFeed
            ): Boolean {
                // Both id and game must match, so two feeds with one id but different games count
                // as a removal and an insertion.
                return oldItem.id == newItem.id &&
                    oldItem.game == newItem.game
            }

            override fun areContentsTheSame(
                oldItem: GameFeed,
                newItem: GameFeed
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GameFeedViewHolder {

        val binding = GameFeedHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        // Without an owner, LiveData used in the layout would not be observed or update the row.
        binding.lifecycleOwner = viewLifecycleOwner

        return GameFeedViewHolder(vm, binding)
    }
}
