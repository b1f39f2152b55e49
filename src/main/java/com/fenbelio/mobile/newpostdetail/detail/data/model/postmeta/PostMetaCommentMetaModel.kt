/*
 * Wraps a list of comment point entries; equality compares the lists element by element.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta

data class PostMetaCommentMetaModel(
    val commentPoints: List<CommentPointsModel>
)
