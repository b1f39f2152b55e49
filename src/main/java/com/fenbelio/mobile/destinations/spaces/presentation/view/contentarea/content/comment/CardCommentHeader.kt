/*
 * A comment-list HEADER item; the diff keys it by sortOption and compares its contents by postId.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment

import com.fenbelio.mobile.gallery.comments.CommentSortOption

class CardCommentHeader(
  val sortOption: CommentSortOption,
  val postId: String,
  val header: String?
) : CardCommentContent(Type.HEADER)
