package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult

import io.reactivex.rxjava3.core.Single

interface PostHypeVoteUseCase {

    /**
     * Sends the hype vote (an upvote) for the post [postHash]; [direction] is the number of clicks
     * of the hype vote session. On success the result is true; on failure, an error string.
     */
    fun execute(postHash: String, direction: Int): Single<UseCaseResult<Boolean, String>>

}
