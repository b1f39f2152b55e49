/*
 * Sends an up, down or veto vote for a post through the API and reports the outcome as a
 * UseCaseResult that holds true on success.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.http.ImgurApi

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class PostVoteUseCaseImpl(
    private val api: ImgurApi
) : PostVoteUseCase {

    // The vote goes out on the io thread; callers choose where they observe the result.
    override fun execute(
        postHash: String,
        previousPointCount: Int,
        previousUpVoteCount: Int,
        previousDownVoteCount: Int,
        upOrDownVote: String
    ): Single<UseCaseResult<Boolean, String>> {
        // A response whose success flag is false becomes the error "Vote failed (status)", so
        // status 403 gives "Vote failed (403)". A thrown error, or an API stream that does not
        // emit exactly one item, becomes the default mapper's message.
        return api.vote(postHash, upOrDownVote, null)
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.success) UseCaseResult.createSuccessResult<Boolean, String>(true)
                else UseCaseResult.createErrorResult("Vote failed (${response.status})")
            }
            .onErrorReturn { UseCaseResult.createErrorResult(DefaultThrowableToStringErrorMapper().map(it)) }
    }

}
