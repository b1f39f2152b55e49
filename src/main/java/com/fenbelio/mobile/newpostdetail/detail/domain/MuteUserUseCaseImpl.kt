/*
 * Mutes a user through PostUserRepository on the IO scheduler. After a successful emission it
 * passes the user id to UpdateBlockedUsersUseCase. It then wraps the outcome in a UseCaseResult,
 * with throwables mapped to strings, and delivers it on the Android main thread.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import io.reactivex.rxjava3.schedulers.Schedulers
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdateBlockedUsersUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostUserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class MuteUserUseCaseImpl(
    private val postRepo: PostUserRepository
) : MuteUserUseCase {

    override fun execute(userId: String): Single<UseCaseResult<Boolean, String>> =
        postRepo.muteUser(userId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { UpdateBlockedUsersUseCase().execute(listOf(userId)) }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
}
