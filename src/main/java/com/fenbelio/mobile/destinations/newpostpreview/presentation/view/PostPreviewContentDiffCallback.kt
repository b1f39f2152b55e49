/*
 * Tells the list diff which preview rows are the same item and whether a row needs rebinding.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

class PostPreviewContentDiffCallback : BaseDiffCallback<PostPreviewContent>() {

    /**
     * Rows of different Types never match. Image and Video rows match by file path, and any other
     * Type counts as the same item whenever the Types agree.
     */
    override fun areItemsTheSame(oldItem: PostPreviewContent, newItem: PostPreviewContent): Boolean {
        if (oldItem.type != newItem.type) return false

        return when (oldItem.type) {
            PostPreviewContent.Type.IMAGE -> (oldItem as Image).pathString == (newItem as Image).pathString
            PostPreviewContent.Type.VIDEO -> (oldItem as Video).pathString == (newItem as Video).pathString
            else -> true
        }
    }

    /**
     * Only the listed field is compared for each Type. A Video rebinds when its errorOverlayType
     * changes but not when only its path changes, and Types not listed always count as unchanged.
     */
    override fun areItemContentsTheSame(oldItem: PostPreviewContent, newItem: PostPreviewContent): Boolean {
        return when (oldItem.type) {
            PostPreviewContent.Type.VIDEO -> (oldItem as? Video)?.errorOverlayType == (newItem as? Video)?.errorOverlayType
            PostPreviewContent.Type.IMAGE -> (oldItem as? Image)?.pathString == (newItem as? Image)?.pathString
            PostPreviewContent.Type.TAGS -> (oldItem as? Tags)?.tagsList == (newItem as? Tags)?.tagsList
            PostPreviewContent.Type.ADD_MEDIA_OR_TAGS -> (oldItem as? AddMediaOrTags)?.showAddTags == (newItem as? AddMediaOrTags)?.showAddTags
            else -> true
        }
    }
}
