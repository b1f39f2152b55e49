/*
 * Wraps one post comment model as a comment-list item tagged with the COMMENT type.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment

import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel

data class CardComment(val data: PostCommentItemModel) :
  CardCommentContent(Type.COMMENT)
