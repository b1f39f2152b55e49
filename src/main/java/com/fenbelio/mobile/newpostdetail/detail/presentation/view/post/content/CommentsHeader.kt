/*
 * COMMENTS_HEADER entry holding the current sort option, the post id and an optional
 * commentsTreeOnId.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.gallery.comments.CommentSortOption

class CommentsHeader(
    val sortOption: CommentSortOption,
    val postId: String,
    val commentsTreeOnId: String?
) : PostContent(Type.COMMENTS_HEADER)
