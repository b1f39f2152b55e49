/*
 * Contract for loading gift claim data as one UseCaseResult holding the model or an error string.
 */
package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gifting.data.domain.model.GiftClaimModel

import io.reactivex.Single

interface GetClaimGiftDataUseCase {
    fun execute(): Single<UseCaseResult<GiftClaimModel, String>>
}
