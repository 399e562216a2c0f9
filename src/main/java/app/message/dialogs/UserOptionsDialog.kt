/*
 * Offers a pick list for one user, and choosing the second entry asks the user list's view model
 * to delete that user from the app. Any choice closes the dialog. The user comes from the fragment
 * arguments written by newInstance.
 */
package app.message.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dae.ire.database.entity.User
import app.viewmodels.UserListViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R

class UserOptionsDialog : DialogFragment() {

    companion object {

        /**
         * The dialog must be shown through a fragment's child fragment manager, or
         * requireParentFragment throws when the view model is first used.
         */
        fun newInstance(optionsFor: User): UserOptionsDialog {
            return UserOptionsDialog().apply {
                arguments = bundleOf("ARG_OPTIONS_FOR" to optionsFor)
            }
        }
    }

    // The list's view model (this dialog is its fragment's child), whose scope runs the deletion
    // on after this dialog closes.
    private val vm: UserListViewModel
        by viewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = listOf(getString(android.R.string.cancel), getString(R.string.delete_from_app))
        // Throws when the dialog was built without newInstance or when the argument holds another
        // type.
        val user = (arguments!!.getParcelable<Parcelable>("ARG_OPTIONS_FOR") as? User)!!

        return AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.option_for_x, user.name))
            // which indexes the options list, so 1 deletes and 0 (cancel) only dismisses.
            setSingleChoiceItems(options.toTypedArray(), -1) { dialog, which ->
                when (which) {
                    1 -> {
                        vm.deleteUser(user)
                    }
                }
                dialog.dismiss()
            }
        }.create()
    }
}
