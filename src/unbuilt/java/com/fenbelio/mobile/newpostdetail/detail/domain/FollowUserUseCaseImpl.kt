/*
 * Follows a user via PostRepository.followPostUser and converts the emission into a UseCaseResult,
 * with DefaultThrowableToStringErrorMapper supplying the String error side.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.common.model.UserFollow
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class FollowUserUseCaseImpl(
    private val postRepo: PostRepository
) : FollowUserUseCase {

    // Map the result on a computation thread, then deliver it on the main thread
    override fun execute(userId: String): Single<UseCaseResult<UserFollow, String>> {
        // A new mapper instance is created on each call, and subscribers receive the result on the
        // main thread, so they can update UI state without switching threads.
        return postRepo.followPostUser(userId)
            .observeOn(Schedulers.computation())
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
    }

}
