/*
 * Hosts the content controls screen as a navigation-destination dialog fragment whose dialog is a
 * ContentControlsBottomSheetDialog. A tag chosen on another screen arrives as a fragment result
 * under the tag selection key and is forwarded to the dialog. When the dialog is dismissed it
 * reports whether filters changed. That flag is then published in onStop as this fragment's own
 * result. The tag listener is registered in onCreate and removed in onDestroy.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationDialogFragment
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.ContentControlsBottomSheetDialog
import com.fenbelio.mobile.gallery.PostGridItem

class ContentControlsFragment : BaseNavDestinationDialogFragment() {

    /**
     * Written only in onDismiss, from the dialog's filtersChanged. It stays false if the dialog is
     * not a ContentControlsBottomSheetDialog, or if onStop runs before any dismissal.
     */
    var controlsUpdated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so it is in place before a tag picker returns. A result without a
        // PostGridItem under the selected key is ignored, and a dialog of another type is skipped
        // by the safe cast.
        setFragmentResultListener(
            requestKey = "com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY",
        ) { _, result ->
            result.getParcelable<PostGridItem>("com.fenbelio.mobile.TAG_SELECTED_RESULT_KEY")?.let { tag ->
                (dialog as? ContentControlsBottomSheetDialog)?.onTagSelected(tagName = tag.name)
            }
            // Drops any result still stored under this key once the current one has been handled.
            clearFragmentResult(requestKey = "com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY")
        }
    }

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_content_controls, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onTagSelected and onDismiss in this class depend on this concrete type through their
        // safe casts; with any other dialog both become no-ops.
        return ContentControlsBottomSheetDialog(context = requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY")
    }

    override fun onDismiss(dialog: DialogInterface) {
        (dialog as? ContentControlsBottomSheetDialog)?.let {
            it.onDismiss()
            // Read after the dialog's onDismiss has tracked analytics and shown its toast; the
            // value is sent out later in onStop.
            controlsUpdated = it.filtersChanged
        }
        super.onDismiss(dialog)
    }

    override fun onStop() {
        super.onStop()
        // Sent on every stop, not only after a dismissal. The caller reads the Boolean stored
        // under CONTENT_CONTROLS_UPDATED_RESULT_KEY, for example true once the user changed
        // filters and then closed the sheet.
        setFragmentResult(requestKey = CONTENT_CONTROLS_REQUEST_KEY, bundleOf(
            Pair(CONTENT_CONTROLS_UPDATED_RESULT_KEY, controlsUpdated),
        ))
    }

    companion object {
        const val CONTENT_CONTROLS_REQUEST_KEY = "com.fenbelio.mobile.CONTENT_CONTROLS_REQUEST_KEY"
        const val CONTENT_CONTROLS_UPDATED_RESULT_KEY = "com.fenbelio.mobile.CONTENT_CONTROLS_UPDATED_RESULT"
    }
}
