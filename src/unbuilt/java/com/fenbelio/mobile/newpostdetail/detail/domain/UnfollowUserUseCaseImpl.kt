/*
 * Unfollows a user via PostRepository.unfollowUser and wraps the outcome in a UseCaseResult of
 * Boolean, using DefaultThrowableToStringErrorMapper for the String error side.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UnfollowUserUseCaseImpl(
    private val postRepo: PostRepository
) : UnfollowUserUseCase {

    // Map the result on a computation thread, then deliver it on the main thread
    override fun execute(userId: String): Single<UseCaseResult<Boolean, String>> {
        // The thread hops match FollowUserUseCaseImpl, so callers of either use case get their
        // results on the main thread.
        return postRepo.unfollowUser(userId)
            .observeOn(Schedulers.computation())
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
    }

}
