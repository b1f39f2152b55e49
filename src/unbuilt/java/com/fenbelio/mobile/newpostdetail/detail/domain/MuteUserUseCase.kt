package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import zb.w

interface MuteUserUseCase {
    /**
     * Failures arrive as the String side of UseCaseResult, not as thrown errors.
     */
    fun execute(userId: String): w<UseCaseResult<Boolean, String>>
}
