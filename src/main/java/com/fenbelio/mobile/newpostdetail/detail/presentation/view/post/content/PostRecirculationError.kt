package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

/**
 * For Post Recirculation/Waterfall, whenever an error occurs for a new page
 */
class PostRecirculationError(
    val postId: String,
    val username: String,
    val page: Int,
) : PostContent(type = PostContent.Type.POST_RECIRCULATION_ERROR)
