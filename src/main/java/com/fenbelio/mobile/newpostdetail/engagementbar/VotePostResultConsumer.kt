/*
 * Handles the vote request result. Success passes true with the post unchanged. Failure passes
 * false with a post rebuilt by upvote() or downvote(), chosen from the vote the post held before
 * the request.
 */
package com.fenbelio.mobile.newpostdetail.engagementbar

import io.reactivex.rxjava3.functions.Consumer
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

internal class VotePostResultConsumer(
    private val callback: (Boolean, PostModel) -> Unit,
    private val post: PostModel,
    private val originalVoteString: String,
    private val isUpvote: Boolean
) : Consumer<UseCaseResult<Boolean, String>> {

    /**
     * An original vote string other than the three matched below hits no branch, so on failure the
     * callback is not invoked.
     */
    override fun accept(it: UseCaseResult<Boolean, String>) {
        if (it.isSuccess) {
            callback(true, post)
        } else {
            // Revert pointCount change(s) based on the original vote
            when (originalVoteString) {
                // With no earlier vote, the direction of the failed vote decides which call is
                // made; an earlier downvote or upvote always calls downvote() or upvote()
                // respectively.
                Vote.NO_VOTE.toApiString() -> {
                    callback(
                        false,
                        if (isUpvote) post.upvote() else post.downvote()
                    )
                }
                Vote.DOWNVOTE.toApiString() -> {
                    callback(
                        false,
                        post.downvote()
                    )
                }
                Vote.UPVOTE.toApiString() -> {
                    callback(
                        false,
                        post.upvote()
                    )
                }

            }
        }
    }
}
