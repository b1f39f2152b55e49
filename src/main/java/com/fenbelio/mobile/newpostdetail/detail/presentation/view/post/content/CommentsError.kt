/*
 * COMMENTS_ERROR entry recording the post id, the chosen sort option and a nullable
 * commentsTreeOnId.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.gallery.comments.CommentSortOption

class CommentsError(val postId: String, val sortOption: CommentSortOption, val commentsTreeOnId: String?) :
    PostContent(Type.COMMENTS_ERROR)
