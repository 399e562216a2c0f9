/*
 * Shows an HTML entry, passed in through navigation arguments, in a web view styled to match the
 * app theme and the user's font size. The view binding is created in onCreateView, and
 * onViewCreated and loadContent use it after that. onViewCreated sets up the web view and the
 * action bar title. Both onViewCreated and onResume start loadContent, so the page is built again
 * from the current settings each time the fragment resumes.
 */
package dae.ire.fragments

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import dae.ire.utils.AppAnalytics
import dae.ire.util.Settings
import app.viewmodels.EmptyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.vadisystems.irehelper.R
import app.ui.binding.ViewerBinding

class ViewerFragment : Fragment() {
    private val analytics: AppAnalytics by inject()
    private val args: ViewerFragmentArgs by navArgs()
    private val viewerViewModel: EmptyViewModel by viewModel()
    /**
     * Assigned in onCreateView, which runs before onViewCreated and loadContent touch the web
     * view.
     */
    private lateinit var binding: ViewerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here because the fragment's container attaches the returned
        // view; the view lifecycle owner stops binding observers when the view is destroyed.
        binding = ViewerBinding.inflate(inflater, container, false).apply {
            viewModel = viewerViewModel
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view only while the fragment is attached to an activity.
        activity?.let { analytics.logScreen(it, this) }
        lifecycleScope.launchWhenCreated {
            loadContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewer.isHorizontalScrollBarEnabled = false
        binding.viewer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))

        // The title is changed only when it is non-null and the host is an AppCompatActivity.
        args.viewer.title?.let {
            val activity = activity as? AppCompatActivity
            activity?.supportActionBar?.title = it
        }
        lifecycleScope.launchWhenCreated {
            loadContent()
        }
    }

    // Renders the entry's HTML in the web view, styled for the current theme and font size.
    private suspend fun loadContent() {
        // Settings is read on every call, so a font size changed elsewhere appears on the next
        // resume.
        val textSize = Settings(requireContext()).getFontSize()
        var contents:String
        args.viewer.html.also {
            val spannable = SpannableString(it)
            // Turns plain web URLs in the text into link spans, which Html.toHtml writes out as
            // anchors.
            Linkify.addLinks(spannable, Linkify.WEB_URLS)
            contents = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.toHtml(spannable, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
            else Html.toHtml(spannable)
        }
        // Masks the night bits out of uiMode, so text is #ffffff in night mode and #000000
        // otherwise.
        val isDarkThemeOn: Boolean = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        val html = """
            <html><head>
                <title>${args.viewer.title}</title>
                <style>
                    html, body {
                        color: ${ when(isDarkThemeOn) {
                    true -> "#ffffff"
                    else -> "#000000"
                }};
                        font-size: ${textSize}px;
                        font-family: 'Courier New', monospace;
                        font-weight: bold;
                    }
                    /*p {
                        text-align: justify;
                    }*/
                </style>
            </head>
            <body>
                $contents
            </body></html>
        """.trimIndent()
        // Relative links and resources in the page resolve against this base URL.
        binding.viewer.loadDataWithBaseURL("https://api.achaea.com/", html, "text/html", "UTF-8", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
