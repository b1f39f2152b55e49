/*
 * Contract for unfollowing a user by id, yielding a Boolean or an error string.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult

import io.reactivex.rxjava3.core.Single

interface UnfollowUserUseCase {

    fun execute(userId: String): Single<UseCaseResult<Boolean, String>>

}
