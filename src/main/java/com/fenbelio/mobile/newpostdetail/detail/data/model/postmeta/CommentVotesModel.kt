/*
 * Pairs a comment id with a Vote; equality and hashing use both fields.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta

import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote

data class CommentVotesModel(
    val commentId: String,
    val vote: Vote
)
