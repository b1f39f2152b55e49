package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

/**
 * For Post Recirculation/Waterfall, whenever no items exist in recirculation feed
 */
class PostRecirculationEmpty(
    val isRelatedPosts: Boolean
) : PostContent(type = PostContent.Type.POST_RECIRCULATION_EMPTY)
