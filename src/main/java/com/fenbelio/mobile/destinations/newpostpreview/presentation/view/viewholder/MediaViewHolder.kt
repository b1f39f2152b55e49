/*
 * Shared base for post preview media holders, giving them the long-press options sheet and
 * description syncing. Subclasses provide mediaPath, which keys description updates and media
 * deletion in PostPreviewViewModel. The options sheet can reorder, remove or cancel, and reorder
 * passes copies of the view model's lists to the reorder destination.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.EditText
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.reordermedia.presentation.ReorderMediaDestinationFragment
import com.fenbelio.mobile.util.text.SimpleTextWatcher
import org.koin.core.component.KoinComponent

/**
 * Base media viewHolder class for media types
 */
abstract class MediaViewHolder (itemView: View) :
    BaseViewHolder<PostPreviewContent>(itemView), KoinComponent {
    /**
     * Subclasses read post state and edit flags through this same delegate-provided view model.
     */
    protected val viewModel: PostPreviewViewModel by BackStackScopeViewModel(PostPreviewViewModel::class)

    /**
     * When this is null, removal and description updates are skipped.
     */
    abstract val mediaPath: String?

    protected fun onContentLongClicked(context: Context): Boolean {
        // When editing a post with public visibility, the long press is not consumed and no sheet
        // appears.
        if (viewModel.isPostEditMode.value && viewModel.isPostPublicVisibility) return false
        // If no activity is found from the context, the sheet is not shown and the method returns
        // false.
        context.scanForActivity()?.supportFragmentManager?.let { fm ->
            ImgurBottomSheetDialogFragment.Builder(context)
                .title(R.string.post_preview_options)
                .subtitle(R.string.what_would_you_like_to_do_with_this_image_or_video)
                .positiveAction(
                    R.string.post_preview_reorder,
                    16f,
                    action = { dialogFragment ->
                        ReorderMediaDestinationFragment.navigateTo(viewModel.postTitle,
                            ArrayList(viewModel.postMediaList),
                            ArrayList(viewModel.postMediaDescriptionList)
                        )
                        dialogFragment.dismiss()
                    }
                )
                .neutralAction(
                    R.string.post_preview_remove,
                    16f,
                    action = { dialogFragment ->
                        mediaPath?.also {
                            // Deletion happens only when a path is bound, but the dialog is
                            // dismissed in both cases.
                            viewModel.onUserDeleteMediaItem(it)
                        }
                        dialogFragment.dismiss()
                    }
                )
                .negativeAction(2132082816, 2131099852, 16f) { dialogFragment ->
                    dialogFragment.dismiss()
                }
                .build()
                .show(fm, "ImgurBottomSheetDialog")
            // Returning true marks the long press as consumed.
            return true
        }
        return false
    }

    /**
     * Function to set up description Edittext field listener
     */
    protected fun setUpDescriptionListener(descriptionEditText: EditText) {
        // The same EditText instance is captured, so its current text and focus are read on each
        // change.
        descriptionEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Only changes made while the field has focus are reported, which filters out the
                // setText calls made during bind.
                if (descriptionEditText.hasFocus()) {
                    mediaPath?.also { key ->
                        viewModel.onDescriptionUpdated(key, descriptionEditText.text.toString(), descriptionEditText)
                    }
                }
            }
        })
    }
}
