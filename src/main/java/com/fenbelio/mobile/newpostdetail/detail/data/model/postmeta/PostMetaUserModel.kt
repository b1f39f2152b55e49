package com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta

import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote

/**
 * The current user's metadata for a given post.
 */
data class PostMetaUserModel(
    val followedTags: List<String>,
    val commentVotes: List<CommentVotesModel>,
    val isUserFollowingPostAuthor: Boolean,
    val userFollowingType: Int,
    val userVote: Vote,
    val favorite: Boolean,
    val remainingAccoladesToAward: Int,
    val totalAccoladesUserCanAward: Int,
    val selectedAccoladeId: Long?,
    val hoursUntilReload: Long,
    val minutesUntilReload: Long
)
