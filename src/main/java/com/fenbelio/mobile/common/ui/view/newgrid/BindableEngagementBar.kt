/*
 * Defines the counts and flags an engagement bar shows for a post, and works out the state after a
 * vote toggle. upvote and downvote read only the upvoted and downvoted flags to choose a case,
 * then return whatever the implementer's four-argument copy builds. The two-argument copy overload
 * changes only the favorite fields.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel

interface BindableEngagementBar {
    val pointCount: Int
    val upvoteCount: Int
    val downvoteCount: Int
    val commentsCount: Long
    val viewsCount: Int
    val vote: String
    val upvoted: Boolean
    val downvoted: Boolean
    val favorite: Boolean
    val favoriteCount: Long
    val isSharedWithCommunity: Boolean

    val postId: String
    val promotedPost: Boolean
    val accoladeCount: Int
    val tags: List<TagModel>
    val title: String
    val isAlbum: Boolean
    val isCommentingEnabled: Boolean

    fun copy(
        pointCount: Int,
        upvoteCount: Int,
        downvoteCount: Int,
        vote: String
    ): BindableEngagementBar
    fun copy(favoriteCount: Long, favorite: Boolean): BindableEngagementBar

    /**
     * Toggles an upvote. An existing upvote is removed (points -1). A downvote flips to an upvote:
     * points +2, so 5 becomes 7, and downvotes -1. Otherwise a new upvote adds one point and one
     * upvote. If both flags were set, upvoted wins.
     */
    fun upvote(): BindableEngagementBar {
        return when {
            upvoted -> copy(
                pointCount - 1, upvoteCount - 1, downvoteCount,
                Vote.NO_VOTE.toApiString()
            )
            downvoted -> copy(
                pointCount + 2, upvoteCount + 1, downvoteCount - 1,
                Vote.UPVOTE.toApiString()
            )
            else -> copy(
                pointCount + 1, upvoteCount + 1, downvoteCount,
                Vote.UPVOTE.toApiString()
            )
        }
    }

    /**
     * Mirrors upvote. An existing downvote is removed (points +1). An upvote flips to a downvote:
     * points -2, so 7 becomes 5. Otherwise a new downvote subtracts one point and adds one
     * downvote.
     */
    fun downvote(): BindableEngagementBar {
        return when {
            downvoted -> copy(
                pointCount + 1, upvoteCount, downvoteCount - 1,
                Vote.NO_VOTE.toApiString()
            )
            upvoted -> copy(
                pointCount - 2, upvoteCount - 1, downvoteCount + 1,
                Vote.DOWNVOTE.toApiString()
            )
            else -> copy(
                pointCount - 1, upvoteCount, downvoteCount + 1,
                Vote.DOWNVOTE.toApiString()
            )
        }
    }
}
