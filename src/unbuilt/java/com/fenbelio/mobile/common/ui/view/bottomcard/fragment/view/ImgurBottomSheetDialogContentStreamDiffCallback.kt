/*
 * Diff callback for lists of ImgurBottomSheetDialogContent that matches old and new items by their
 * type field alone.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

class ImgurBottomSheetDialogContentStreamDiffCallback : BaseDiffCallback<ImgurBottomSheetDialogContent>() {

    /**
     * Two items of the same type count as the same item, so a list holding two entries of one type
     * cannot tell them apart.
     */
    override fun areItemsTheSame(
        oldItem: ImgurBottomSheetDialogContent,
        newItem: ImgurBottomSheetDialogContent
    ): Boolean = oldItem.type == newItem.type

    // Contents are always reported as changed, so items are rebound on every diff.
    override fun areItemContentsTheSame(
        oldItem: ImgurBottomSheetDialogContent,
        newItem: ImgurBottomSheetDialogContent
    ): Boolean {
        oldItem.numPayloads
        newItem.numPayloads
        return false
    }
}
