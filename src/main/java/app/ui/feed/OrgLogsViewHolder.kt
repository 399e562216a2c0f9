package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.OrgLogsViewModel
import org.koin.core.component.KoinComponent
import app.ui.binding.HolderOrgLogsBinding

/*
Viewholder for OrgLogs
 */
class OrgLogsViewHolder(
        val vm: OrgLogsViewModel,
        val binding: HolderOrgLogsBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
