/*
 * Asks for a numeric news id and, when it resolves to an item with a non-blank message, navigates
 * to the viewer screen showing it. newInstance puts the user and section into the arguments, and
 * onCreateDialog reads them back to build an AlertDialog. Once the dialog is shown, its positive
 * button is rewired to fetch the item through NewsViewModel, call openNewsViewer and then dismiss,
 * whatever the lookup returned.
 */
package app.message.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.viewmodels.NewsViewModel
import com.google.android.material.textfield.TextInputLayout
import dae.ire.database.entity.News
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.User
import dae.ire.database.entity.ViewerData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R

class NewsGotoDialog : DialogFragment() {

    private val vm by viewModel<NewsViewModel>()

    /**
     * Returns without navigating when news is null or its message is null or blank, so a failed
     * lookup just ends with the caller's dismiss. Otherwise it builds a title and a header block
     * (capitalized section, id, time, author, recipient, subject), appends the item's HTML and
     * hands both to the viewer destination along with the user.
     */
    suspend fun openNewsViewer(user: User, news: News?) {
        if (news == null || news.message.isNullOrBlank()) return
        val title = getString(R.string.news_x_y, news.section.capitalize(), news.id)
        val content = """
${news.section.capitalize()} #${news.id} at ${news.zonedDateTimeFormatted()}
Author: ${news.from}
To: ${news.to}
Subject: ${news.subject}
                                
${news.html()}
                            """.trimIndent()
        val viewerData = ViewerData(title, content)
        findNavController().navigate(
            R.id.navigation_viewer,
            bundleOf("viewer" to viewerData, "user" to user)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key or a value of another type makes the cast yield null and the !! throw, so
        // this dialog has to be created through newInstance.
        val user = (arguments!!.getParcelable<Parcelable>("ARG_USER") as? User)!!
        val section = (arguments!!.getParcelable<Parcelable>("ARG_SECTION") as? NewsSection)!!

        val inputView = TextInputLayout(requireContext()).apply {
            this.hint = getString(R.string.news_id)
        }
        // Signed input is accepted, so an id such as -5 reaches fetchNews as -5L.
        val editText = EditText(requireContext()).apply { this.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED }
        inputView.addView(editText)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.which_news_id))
            .setView(inputView)
            .setPositiveButton(R.string.goto_news_item, GotoClickListener(dialog = this))
            .setNegativeButton(android.R.string.cancel, GotoClickListener(dialog = this))
        val dialog: AlertDialog = builder.create()

        // The text is parsed at click time: "42" becomes 42L and is looked up in the section,
        // while empty or non-numeric text becomes null, skips the fetch and makes openNewsViewer
        // return at once.
        class GotoButtonClickListener(private val inputView: EditText, private val user: User, private val section: NewsSection) : View.OnClickListener {
            override fun onClick(button: View) {
                val text = this.inputView.text.toString()
                val id: Long? = text.toLongOrNull()
                // The dialog's own scope: it waits while the dialog is stopped and ends when the
                // dialog is destroyed, so no navigation reaches a detached fragment.
                lifecycleScope.launchWhenStarted {
                    if (id == null)
                        openNewsViewer(user, null)
                    else {
                        val news = vm.fetchNews(user, section.name, id)
                        openNewsViewer(user, news)
                    }
                    dismiss()
                }
            }
        }

        class GotoShowListener(private val dialog: AlertDialog, private val inputView: EditText, private val user: User, private val section: NewsSection) : DialogInterface.OnShowListener {
            override fun onShow(dialogView: DialogInterface?) {
                // The buttons exist only once the dialog is shown, so the listener is swapped in
                // here; setting it on the button itself stops AlertDialog from dismissing before
                // the fetch finishes.
                val chooseNewsButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                chooseNewsButton.setOnClickListener(GotoButtonClickListener(this.inputView, user, section))
            }
        }

        dialog.setOnShowListener(GotoShowListener(dialog, editText, user, section))
        return dialog
    }

    /**
     * Dismisses the dialog for either button; any other which value is ignored.
     */
    class GotoClickListener(private val dialog: NewsGotoDialog) : DialogInterface.OnClickListener {
        override fun onClick(dialogView: DialogInterface?, which: Int) {
            when (which) {
                AlertDialog.BUTTON_POSITIVE -> {
                    dialog.dismiss()
                }
                AlertDialog.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {
        fun newInstance(user: User, section: NewsSection): NewsGotoDialog {
            val args = bundleOf("ARG_USER" to user, "ARG_SECTION" to section)
            return NewsGotoDialog().apply {
                this.arguments = args
            }
        }
    }
}
