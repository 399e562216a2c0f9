/*
 * Fills a RecyclerView with OrgLogsSection entities, each with a round Gravatar from the section
 * name. Lists pass through diffCallback, keyed by game, user and name, before rows are created in
 * onCreateViewHolder and bound in onBindViewHolder; the shared OrgLogsSectionFeedViewModel is set
 * as each row's listener.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.text.md5
import app.viewmodels.OrgLogsSectionFeedViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dae.ire.database.entity.OrgLogsSection
import app.ui.binding.HolderOrgLogsSectionBinding

class OrgLogsSectionAdapter(
        val viewLifecycleOwner: LifecycleOwner,
        val vm: OrgLogsSectionFeedViewModel
) : ListAdapter<OrgLogsSection, OrgLogsSectionViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: OrgLogsSectionViewHolder,
        position: Int
    ) {

        val section = getItem(position)

        section?.let { logs ->

            // bind object
            holder.binding.section = logs
            // This layout's event variable is called listener.
            holder.binding.listener = holder.vm
            holder.binding.executePendingBindings()

            // The section name's first space-separated word is hashed; with no space the whole
            // name is used.
            val fromMail = logs.name.split(" ").firstOrNull()

            val urlAvatar =
                    "https://www.gravatar.com/avatar/" + fromMail.orEmpty().md5() + "?f=y&d=monsterid"

            // Glide, bound to avatarView, clears earlier requests into that view, so fast
            // scrolling does not leave a stale image.
            Glide.with(holder.binding.avatarView)
                    .load(urlAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.avatarView)
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<OrgLogsSection>() {
            override fun areItemsTheSame(
                oldItem: OrgLogsSection,
                newItem: OrgLogsSection
            ): Boolean {
                // A section's identity is its game, user and name together; changing any of them
                // yields a remove and an insert.
                return oldItem.game == newItem.game &&
                    oldItem.user == newItem.user &&
                    oldItem.name == newItem.name
            }

            override fun areContentsTheSame(
                oldItem: OrgLogsSection,
                newItem: OrgLogsSection
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrgLogsSectionViewHolder {

        val binding = HolderOrgLogsSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        // Gives LiveData in the row layout an owner to observe with.
        binding.lifecycleOwner = viewLifecycleOwner

        return OrgLogsSectionViewHolder(vm, binding)
    }
}
