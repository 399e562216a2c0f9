package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.viewmodels.OrgLogsSectionFeedViewModel
import org.koin.core.component.KoinComponent
import app.ui.binding.HolderOrgLogsSectionBinding

/*
Viewholder for OrgLogsSection
 */
class OrgLogsSectionViewHolder(
        val vm: OrgLogsSectionFeedViewModel,
        val binding: HolderOrgLogsSectionBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent
