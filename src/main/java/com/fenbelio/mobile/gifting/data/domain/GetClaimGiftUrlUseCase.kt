package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.UseCaseResult

import io.reactivex.u_2

interface GetClaimGiftUrlUseCase {
    /**
     * Success holds the claim url; failure holds an error message.
     */
    fun execute(): u_2<UseCaseResult<String, String>>
}
