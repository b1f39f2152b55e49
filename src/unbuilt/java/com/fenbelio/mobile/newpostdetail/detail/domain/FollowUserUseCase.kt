/*
 * Contract for following a user by id, yielding a UserFollow or an error string.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.model.UserFollow

import io.reactivex.rxjava3.core.Single

interface FollowUserUseCase {

    fun execute(userId: String): Single<UseCaseResult<UserFollow, String>>

}
