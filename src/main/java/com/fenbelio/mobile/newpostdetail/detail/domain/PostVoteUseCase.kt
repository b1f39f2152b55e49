package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult

import io.reactivex.rxjava3.core.Single

interface PostVoteUseCase {

    /**
     * Sends [upOrDownVote] ("up", "down" or "veto") for the post [postHash]. The previous counts are
     * the post's counts before the vote. On success the result is true; on failure, an error string.
     */
    fun execute(
        postHash: String,
        previousPointCount: Int,
        previousUpVoteCount: Int,
        previousDownVoteCount: Int,
        upOrDownVote: String
    ): Single<UseCaseResult<Boolean, String>>

}
