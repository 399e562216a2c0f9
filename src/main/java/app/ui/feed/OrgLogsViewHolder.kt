package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.OrgLogsViewModel
import di.core.KoinComponent
import app.ui.binding.HolderOrgLogsBinding

/*
Viewholder for OrgLogs
 */
class OrgLogsViewHolder(
        val vm: OrgLogsViewModel,
        val binding: HolderOrgLogsBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
