/*
 * COMMENTS_LOADING_NEXT_PAGE entry where postId and nextPageUrl default to null, but sortOption
 * and commentsTreeOnId must always be given. Because the defaulted postId comes before the
 * required sortOption, a caller that skips postId has to use named arguments.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.gallery.comments.CommentSortOption

class CommentsNextPageLoading(
    val postId: String? = null,
    val sortOption: CommentSortOption,
    val nextPageUrl: String? = null,
    val commentsTreeOnId: String?
) : CommentsLoading(Type.COMMENTS_LOADING_NEXT_PAGE)
