/*
 * Converts a vote to and from the API strings kept in VoteKt. Null or any unrecognised string
 * reads back as NO_VOTE.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model

enum class Vote {
    UPVOTE, DOWNVOTE, NO_VOTE, MEHVOTE;

    fun toApiString(): String {
        return when (this) {
            UPVOTE -> UPVOTE_STRING
            DOWNVOTE -> DOWNVOTE_STRING
            // NO_VOTE is sent as "veto". Reading it back falls to the else branch, so it still
            // round-trips.
            NO_VOTE -> VETO_STRING
            MEHVOTE -> MEHVOTE_STRING
        }
    }

    companion object {
        fun getVoteFromVoteString(voteString: String?): Vote {
            return when (voteString) {
                UPVOTE_STRING -> UPVOTE
                DOWNVOTE_STRING -> DOWNVOTE
                MEHVOTE_STRING -> MEHVOTE
                else -> NO_VOTE
            }
        }
    }

}
