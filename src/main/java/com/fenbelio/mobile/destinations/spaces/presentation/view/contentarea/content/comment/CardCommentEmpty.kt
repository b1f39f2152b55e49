/*
 * A comment-list item of type EMPTY; the diff matches two such items by postId alone.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment

import com.fenbelio.mobile.gallery.comments.CommentSortOption

class CardCommentEmpty(val sortOption: CommentSortOption, val postId: String) :
  CardCommentContent(Type.EMPTY)
