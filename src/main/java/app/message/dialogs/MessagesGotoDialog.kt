/*
 * Asks for a numeric message id, loads that message for the given user through the messages view
 * model and opens it in the viewer screen. Once the dialog is shown, the positive button's click
 * handler is swapped, so the load runs in a coroutine and the dialog closes only after it
 * finishes. openViewer builds the viewer's HTML from the message and navigates with both the
 * viewer data and the user as arguments.
 */
package app.message.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import dae.ire.database.entity.Message
import dae.ire.database.entity.User
import dae.ire.database.entity.ViewerData
import app.viewmodels.MessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R

class MessagesGotoDialog : DialogFragment() {

    companion object {

        fun newInstance(user: User): MessagesGotoDialog {
            return MessagesGotoDialog().apply {
                arguments = bundleOf(
                    "ARG_USER" to user,
                )
            }
        }
    }

    private val vm: MessagesViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val user = (arguments!!.getParcelable<Parcelable>("ARG_USER") as? User)!!

        val inputLayout = TextInputLayout(requireContext())
        inputLayout.hint = getString(R.string.message_id)

        val editText = EditText(requireContext())
        // Signed numbers are allowed, so an id such as -5 can be typed and parsed.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        inputLayout.addView(editText)

        val alertDialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.which_message_id))
            setView(inputLayout)
            setPositiveButton(R.string.goto_message) { dialog, which ->
                dismiss()
            }
            setNegativeButton(android.R.string.cancel) { dialog, which ->
                dismiss()
            }
        }.create()

        // The positive button is replaced so the dialog stays open until the message is loaded
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Empty or non-numeric text, or a value beyond Int range, gives null, so no load
                // happens and the dialog just closes.
                val id = editText.text.toString().toIntOrNull()
                // The dialog's own scope keeps navigation and dismiss on the UI thread after the
                // suspending load, waits while the dialog is stopped and ends when it is destroyed.
                lifecycleScope.launchWhenStarted {
                    val message = if (id == null) null else vm.loadMessage(user, id)
                    openViewer(user, message)
                    dismiss()
                }
            }
        }
        return alertDialog
    }

    suspend fun openViewer(user: User, message: Message?) {
        // A missing message, or one with blank text, opens nothing, and the caller still
        // dismisses.
        if (message == null || message.text.isNullOrBlank()) {
            return
        }
        // The viewer gets a title built from the message id, plus HTML whose header gives the
        // capitalized sender, the id, the formatted time and the sender again, followed by the
        // message's own HTML; trimIndent drops the blank first and last lines.
        findNavController().navigate(
            R.id.navigation_viewer,
            bundleOf(
                "viewer" to ViewerData(
                    title = getString(R.string.message_x, message.id),
                    html = """
${message.sender.capitalize()} #${message.id} at ${message.zonedDateTimeFormatted()}
Author: ${message.sender}
                                
${message.html()}
                            """.trimIndent(),
                ),
                "user" to user,
            ),
        )
    }
}
