/*
 * Holds a list row's HolderUserBinding and the UserListViewModel. The binding's root becomes the
 * holder's item view.
 */
package app.ui.feed

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HolderUserBinding
import app.viewmodels.UserListViewModel
import org.koin.core.component.KoinComponent

class UserViewHolder(val vm: UserListViewModel, val binding: HolderUserBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent
