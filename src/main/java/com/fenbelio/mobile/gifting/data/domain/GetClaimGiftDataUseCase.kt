package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gifting.data.domain.model.GiftClaimModel

import io.reactivex.u_2

interface GetClaimGiftDataUseCase {
    /**
     * Failures come back as a String error inside the result.
     */
    fun execute(): u_2<UseCaseResult<GiftClaimModel, String>>
}
