/*
 * Hosts the report-post screen in a navigation destination. It reads the post URL from the
 * fragment arguments and draws the composable screen inside a ComposeView. When the composable
 * signals a submit, it navigates back.
 */
package com.fenbelio.mobile.destinations.reportpost.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.destinations.reportpost.presentation.composable.ReportPostComposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Fragment for the destination that lets the user report a post */
class ReportPostDestinationFragment : BaseNavDestinationFragment(), KoinComponent {
    private val reportPostComposable by lazy { ReportPostComposable(::onSubmit) }
    /**
     * The title is read through the Koin-provided Context when the fragment is constructed, not
     * from the attached activity.
     */
    override val locationName: String = get<Context>().getString(R.string.rp_report_hidden_post_title)

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?,
                                    savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // This throws if the arguments have no string under POST_URL_STRING_KEY, so callers
            // must always supply the URL there.
            val imgurUrl = requireArguments().getString(POST_URL_STRING_KEY)!!
            post { setContent { reportPostComposable.ReportPostScreen(imgurUrl, this) } }
        }
    }

    private fun onSubmit() {
        // The composable calls this after submitting, and it pops this destination off the back
        // stack.
        findNavController().navigateUp()
    }

    companion object {
        const val POST_URL_STRING_KEY = "com.fenbelio.mobile.destinations.reportpost.presentation.POST_URL_STRING_KEY"
    }
}
