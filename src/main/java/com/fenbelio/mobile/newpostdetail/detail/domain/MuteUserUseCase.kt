/*
 * Domain contract for muting a user: success carries a Boolean, failure an error message.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import io.reactivex.rxjava3.core.Single

interface MuteUserUseCase {
    fun execute(userId: String): Single<UseCaseResult<Boolean, String>>
}
