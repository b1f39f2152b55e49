/*
 * Wraps a recirculation post model as post content whose type is set by isFullWidth: the
 * full-width item type when true, the waterfall item type otherwise.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel

data class PostRecirculationItem(
    val post: PostRecirculationModel,
    val isFullWidth: Boolean,
) : PostContent(
    if (isFullWidth) PostContent.Type.POST_RECIRCULATION_FULL_WIDTH_ITEM else PostContent.Type.POST_RECIRCULATION_WATERFALL_ITEM
)
