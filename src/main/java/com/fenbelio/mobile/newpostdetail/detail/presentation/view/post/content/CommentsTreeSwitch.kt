/*
 * COMMENTS_TREE_SWITCH entry holding the sort option, the post id and a nullable commentsTreeOnId,
 * the same fields CommentsHeader holds.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.gallery.comments.CommentSortOption

class CommentsTreeSwitch(
    val sortOption: CommentSortOption,
    val postId: String,
    val commentsTreeOnId: String?
) : PostContent(Type.COMMENTS_TREE_SWITCH)
