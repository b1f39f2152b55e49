/*
 * Pairs a comment id with its point count; equality and hashing use both fields.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta

data class CommentPointsModel(
    val commentId: String,
    val numPoints: Int
)
