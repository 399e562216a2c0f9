/*
 * Shows a pick list for one message of one user, and choosing the second entry asks the messages
 * view model to delete that message. newInstance stores the user and message as fragment
 * arguments, and onCreateDialog reads them back, so they survive the dialog being recreated.
 */
package app.message.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dae.ire.database.entity.Message
import dae.ire.database.entity.User
import app.viewmodels.MessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R

class DeleteMessageDialog : DialogFragment() {

    companion object {

        fun newInstance(user: User, message: Message): DeleteMessageDialog {
            return DeleteMessageDialog().apply {
                arguments = bundleOf(
                    "ARG_USER" to user,
                    "ARG_MESSAGE" to message
                )
            }
        }
    }

    private val vm: MessagesViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = listOf(getString(android.R.string.cancel), getString(R.string.delete_message))
        // Throws when the dialog was built without newInstance or when the arguments hold another
        // type.
        val user = (arguments!!.getParcelable<Parcelable>("ARG_USER") as? User)!!
        val message = (arguments!!.getParcelable<Parcelable>("ARG_MESSAGE") as? Message)!!

        return AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.option_for_x, user.name))
            // Index -1 preselects nothing, and which follows the options order, so 0 (cancel) only
            // dismisses.
            setSingleChoiceItems(options.toTypedArray(), -1) { dialog, which ->
                when (which) {
                    1 -> {
                        vm.deleteMessage(user, message)
                    }
                }
                dialog.dismiss()
            }
        }.create()
    }
}
