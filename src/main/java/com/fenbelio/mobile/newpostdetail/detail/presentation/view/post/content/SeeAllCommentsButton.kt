package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

/**
 * This is the "see all comments" option.
 */
class SeeAllCommentsButton(
    /**
     * Indicates the id of the post we'll show all comments for.
     */
    val postId: String
) : PostContent(PostContent.Type.SEE_ALL_COMMENTS)
