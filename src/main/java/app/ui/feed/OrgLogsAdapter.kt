/*
 * Presents OrgLogs entities in a RecyclerView, one row per entry with a round Gravatar taken from
 * its event text. ListAdapter compares submitted lists with diffCallback, creating rows in
 * onCreateViewHolder and filling them in onBindViewHolder; the single OrgLogsViewModel serves as
 * every row's handler.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.text.md5
import app.viewmodels.OrgLogsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dae.ire.database.entity.OrgLogs
import app.ui.binding.HolderOrgLogsBinding

class OrgLogsAdapter(
        val viewLifecycleOwner: LifecycleOwner,
        val vm: OrgLogsViewModel
) : ListAdapter<OrgLogs, OrgLogsViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: OrgLogsViewHolder,
        position: Int
    ) {

        val orglogs = getItem(position)

        orglogs?.let { logs ->

            // bind object
            holder.binding.logs = logs
            holder.binding.handler = holder.vm
            // Forcing the pending bindings keeps the row's content in step with the item before
            // layout.
            holder.binding.executePendingBindings()

            val fromMail = logs.event.split(" ").firstOrNull()

            val urlAvatar =
                    "https://www.gravatar.com/avatar/" + fromMail.orEmpty().md5() + "?f=y&d=monsterid"

            Glide.with(holder.binding.avatar)
                    .load(urlAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.avatar)
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<OrgLogs>() {
            override fun areItemsTheSame(
                oldItem: OrgLogs,
                newItem: OrgLogs
            ): Boolean {
                // Entries are matched by id alone, so a changed event with the same id becomes an
                // in-place change.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: OrgLogs,
                newItem: OrgLogs
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrgLogsViewHolder {

        // Inflated without attaching, as RecyclerView adds the view when it places the row.
        val binding = HolderOrgLogsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        return OrgLogsViewHolder(vm, binding)
    }
}
