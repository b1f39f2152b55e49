/*
 * Shows a tag picker as a frameless dialog and hands the chosen tag back to listeners on
 * TAG_SELECTION_REQUEST_KEY. Picking a tag stores it and dismisses, while the cancel button
 * dismisses without storing anything. The result is posted in onStop, so a cancel also sends a
 * result, holding null.
 */
package com.fenbelio.mobile.destinations.tag.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationDialogFragment
import com.fenbelio.mobile.creation.tags.TagSelectionView
import com.fenbelio.mobile.databinding.ActivityCreationTagSelectionBinding
import com.fenbelio.mobile.gallery.PostGridItem

class TagSelectionDialogFragment : BaseNavDestinationDialogFragment() {

    private var tagToBeAdded: PostGridItem? = null

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The callback records the picked tag before dismissing, so the onStop that follows the
        // dismissal finds it and sends it.
        return ActivityCreationTagSelectionBinding.inflate(inflater).also { binding ->
            binding.root.tagSelectedCallback = { selectedTag ->
                tagToBeAdded = selectedTag
                dismiss()
            }
        }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog theme resource
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132148518)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as TagSelectionView).cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        setFragmentResult(
            TAG_SELECTION_REQUEST_KEY,
            bundleOf(TAG_SELECTED_RESULT_KEY to tagToBeAdded)
        )
        // Cleared after sending, so a later stop reports null instead of repeating the earlier
        // pick.
        tagToBeAdded = null
    }

    companion object {
        const val TAG_SELECTED_RESULT_KEY = "com.fenbelio.mobile.TAG_SELECTED_RESULT_KEY"
        const val TAG_SELECTION_REQUEST_KEY = "com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY"
    }
}
