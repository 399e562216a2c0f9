/*
 * Renders NewsSection entities as RecyclerView rows with a round Gravatar derived from the section
 * name. Submitted lists are diffed via diffCallback; rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder, where the shared NewsSectionFeedViewModel becomes each row's
 * handler.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.text.md5
import app.viewmodels.NewsSectionFeedViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dae.ire.database.entity.NewsSection
import app.ui.binding.HolderNewsSectionBinding

class NewsSectionAdapter(
        val viewLifecycleOwner: LifecycleOwner,
        val vm: NewsSectionFeedViewModel
) : ListAdapter<NewsSection, NewsSectionViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: NewsSectionViewHolder,
        position: Int
    ) {

        val newssection = getItem(position)

        newssection?.let { section ->

            // bind object
            holder.binding.section = section
            // The layout names its event target handler rather than presenter.
            holder.binding.handler = holder.vm
            holder.binding.executePendingBindings()

            // The avatar hash comes from the first word of the section name; a name such as "a b"
            // uses "a".
            val fromMail = section.name.split(" ").firstOrNull()

            val urlAvatar =
                    "https://www.gravatar.com/avatar/" + fromMail.orEmpty().md5() + "?f=y&d=monsterid"

            Glide.with(holder.binding.avatar)
                    .load(urlAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.avatar)
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<NewsSection>() {
            override fun areItemsTheSame(
                oldItem: NewsSection,
                newItem: NewsSection
            ): Boolean {
                // Sections are keyed by game, user and name together, with no id, so renaming a
                // section makes DiffUtil remove the old row and insert a new one.
                return oldItem.game == newItem.game &&
                    oldItem.user == newItem.user &&
                    oldItem.name == newItem.name
            }

            override fun areContentsTheSame(
                oldItem: NewsSection,
                newItem: NewsSection
            ): Boolean {
                // A matching section whose equals reports no change is not rebound.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsSectionViewHolder {

        val binding = HolderNewsSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        // The view lifecycle owner lets LiveData bound in the row refresh only while that owner is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner

        return NewsSectionViewHolder(vm, binding)
    }
}
