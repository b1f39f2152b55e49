package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

/**
 * For Post Recirculation/Waterfall, whenever a new page is being loaded.
 */
class PostRecirculationLoading(
    val postId: String,
    val username: String,
    val page: Int,
) : PostContent(type = PostContent.Type.POST_RECIRCULATION_LOADING)
