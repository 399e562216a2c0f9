/*
 * Lets the user send a message to a recipient picked from a list fetched for that user.
 * newInstance stores the user in the arguments. onCreateDialog reads the user back, inflates the
 * layout, loads recipients into the recipient field in the background and builds an AlertDialog.
 * Once the dialog is shown, its positive button checks both fields and sends through
 * MessagesViewModel before dismissing.
 */
package app.message.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.DialogSendMessageBinding
import app.viewmodels.MessagesViewModel
import com.google.android.material.snackbar.Snackbar
import dae.ire.database.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R

class SendMessageDialog : DialogFragment() {

    private val vm by viewModel<MessagesViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the user argument is missing or is not a User, so newInstance must be used.
        val user = (arguments!!.getParcelable<Parcelable>("ARG_USER") as? User)!!

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DialogSendMessageBinding.inflate(inflater)
        // The block waits until the fragment is at least created, and the adapter is attached only
        // after fetchRecipients returns, so the recipient field offers no choices until then.
        lifecycleScope.launchWhenCreated {
            val items = vm.fetchRecipients(user)
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
            binding.recipient.setAdapter(adapter)
        }
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.send_message))
            .setView(binding.root)
            .setPositiveButton(R.string.send_message, SendMessageClickListener(dialog = this))
            .setNegativeButton(android.R.string.cancel, SendMessageClickListener(dialog = this))
        val dialog: AlertDialog = builder.create()
        dialog.setOnShowListener {
            // The dialog stays open until both fields are filled in.
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Setting the listener on the button replaces AlertDialog's own handling, which would
            // dismiss on every click even after a failed check.
            button.setOnClickListener {
                // Both values are read when the button is pressed, before the coroutine starts, so
                // later edits don't change what is sent.
                val recipient = binding.recipient.text.toString()
                val message = binding.message.text.toString()
                GlobalScope.launch(Dispatchers.Main) {
                    // A field holding only spaces counts as blank, so recipient " " with any
                    // message shows the Snackbar and nothing is sent.
                    if (!(recipient.isBlank() || message.isBlank())) {
                        // dismiss runs only after sendMessage returns, on the main dispatcher.
                        vm.sendMessage(user, recipient, message)
                        dismiss()
                    } else {
                        Snackbar
                            .make(binding.root, "You must enter a recipient and the message to send!", Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
        return dialog
    }

    /**
     * Dismisses for either button; other which values are ignored.
     */
    class SendMessageClickListener(private val dialog: SendMessageDialog) : DialogInterface.OnClickListener {
        override fun onClick(dialogView: DialogInterface?, which: Int) {
            when (which) {
                AlertDialog.BUTTON_POSITIVE -> {
                    // The user clicked the send button.
                    dialog.dismiss()
                }
                AlertDialog.BUTTON_NEGATIVE -> {
                    // The user cancelled the dialog.
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {
        fun newInstance(user: User): SendMessageDialog {
            val args = bundleOf("ARG_USER" to user)
            return SendMessageDialog().apply {
                this.arguments = args
            }
        }
    }
}
