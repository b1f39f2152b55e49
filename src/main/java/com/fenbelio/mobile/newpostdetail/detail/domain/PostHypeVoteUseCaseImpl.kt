package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.http.ImgurApi

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class PostHypeVoteUseCaseImpl(
    private val api: ImgurApi
) : PostHypeVoteUseCase {

    // A hype vote is an upvote; the app's api takes no click count, so it goes out as one "up"
    // vote on the io thread.
    override fun execute(postHash: String, direction: Int): Single<UseCaseResult<Boolean, String>> {
        return api.vote(postHash, "up", null)
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.success) UseCaseResult.createSuccessResult<Boolean, String>(true)
                else UseCaseResult.createErrorResult("Vote failed (${response.status})")
            }
            .onErrorReturn { UseCaseResult.createErrorResult(DefaultThrowableToStringErrorMapper().map(it)) }
    }

}
