/*
 * Shows a bottom sheet that lets the user pick an accolade for one post, and dismisses it again.
 * The companion functions build the fragment with the post id and an author flag, record a
 * menu-viewed analytics event, and show the fragment under a fixed tag. onCreateView reads those
 * arguments back to build the view, and onDismiss tells that view the sheet is closing.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbelio.mobile.gallery.accolades.common.presentation.analytics.PostAccoladesAnalytics

/**
 * Both show and dismiss look the sheet up by this tag, so at most one instance is found and
 * managed.
 */
private const val TAG = "AccoladesPickerDialogFragment"

private const val ACCOLADES_POST_ID_KEY = "postId"
private const val IS_USER_AUTHOR_KEY = "isUserAuthor"

class AccoladesPickerDialogFragment : BottomSheetDialogFragment() {

    // Bottom sheet dialog style resource
    override fun getTheme(): Int = 2132148225

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requires arguments set by showDialog; a missing postId throws here.
        val postId = requireArguments().getString(ACCOLADES_POST_ID_KEY)!!
        val isUserAuthor = requireArguments().getBoolean(IS_USER_AUTHOR_KEY)
        return AccoladesPickerDialogFragmentView(inflater.context, postId, isUserAuthor)
    }

    override fun onDismiss(dialog: DialogInterface) {
        (view as? AccoladesPickerDialogFragmentView)?.onDismiss()
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun dismissDialog(fragmentManager: FragmentManager) {
            val fragment = fragmentManager.findFragmentByTag(TAG) ?: return
            // Another fragment type under the same tag is left alone.
            if (fragment !is AccoladesPickerDialogFragment) return

            fragment.dismiss()
        }

        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager,
            postId: String,
            isUserPostAuthor: Boolean,
            source: PostAccoladesAnalytics.MenuViewedSource,
            numPostAccolades: Int = -1
        ) {
            // A second call while a sheet is registered returns early and logs no analytics.
            if (fragmentManager.findFragmentByTag(TAG) != null) return

            val fragment = AccoladesPickerDialogFragment()
            val arguments = Bundle()
            arguments.putString(ACCOLADES_POST_ID_KEY, postId)
            arguments.putBoolean(IS_USER_AUTHOR_KEY, isUserPostAuthor)
            fragment.arguments = arguments

            // Logged before showing; numPostAccolades is -1 when the caller omits it.
            PostAccoladesAnalytics().trackAccoladeMenuViewed(postId, source, numPostAccolades)
            fragment.show(fragmentManager, TAG)
        }
    }
}
