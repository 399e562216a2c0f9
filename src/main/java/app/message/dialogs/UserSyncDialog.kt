/*
 * Confirms a full message resync for one user and, once confirmed, asks the messages view model to
 * load messages with fixed options before closing. Cancelling only closes the dialog. The user
 * travels in the fragment arguments set by newInstance.
 */
package app.message.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dae.ire.database.entity.User
import app.message.repo.LoadMessageOptions
import app.viewmodels.MessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R

class UserSyncDialog : DialogFragment() {

    companion object {

        fun newInstance(user: User): UserSyncDialog {
            return UserSyncDialog().apply {
                arguments = bundleOf("ARG_USER" to user)
            }
        }
    }

    private val vm: MessagesViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was created without newInstance's user argument or with another
        // type under that key.
        val user = (arguments!!.getParcelable<Parcelable>("ARG_USER") as? User)!!

        val alertDialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.messages_sync))
            // Both the user's name and game are capitalized before they are placed into the
            // confirmation text.
            setMessage(getString(R.string.messages_sync_sure, user.name.capitalize(), user.game.capitalize()))
            // These options are fixed: the stored messages are deleted first, then up to 1000 are
            // loaded again.
            setPositiveButton(R.string.resync) { dialog, which ->
                val options = LoadMessageOptions(
                    count = 1000,
                    deleteFirst = true,
                )
                vm.loadMessages(user, options, true)
                dismiss()
            }
            // Cancelling starts no load and only closes the dialog.
            setNegativeButton(android.R.string.cancel) { dialog, which ->
                dismiss()
            }
        }.create()
        return alertDialog
    }
}
