package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

/**
 * Tags are the same item when they have the same name, and the same content when their shown
 * name is also the same.
 */
class PostPreviewTagsContentDiffCallback : BaseDiffCallback<PostPreviewTagsContent>() {

    override fun areItemsTheSame(oldItem: PostPreviewTagsContent, newItem: PostPreviewTagsContent): Boolean =
        (oldItem as? Tag)?.name == (newItem as? Tag)?.name

    override fun areItemContentsTheSame(oldItem: PostPreviewTagsContent, newItem: PostPreviewTagsContent): Boolean =
        oldItem == newItem
}
