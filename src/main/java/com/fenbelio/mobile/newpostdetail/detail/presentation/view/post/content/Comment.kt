/*
 * Wraps one comment model as a COMMENT entry; gradientColors is an optional color pair that
 * defaults to null.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel

data class Comment(
    val data: PostCommentItemModel,
    val gradientColors: Pair<Int, Int>? = null
) : PostContent(Type.COMMENT)
