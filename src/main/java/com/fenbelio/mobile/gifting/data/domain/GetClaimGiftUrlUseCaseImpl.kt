package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository

import io.reactivex.u_2

import ln.a_2

import pm.a_2 as pmSchedulers

class GetClaimGiftUrlUseCaseImpl(private val repository: GiftingRepository) : GetClaimGiftUrlUseCase {
    override fun execute(): u_2<UseCaseResult<String, String>> {
        // Only the url is kept, and an empty url still counts as success. Request errors become
        // the String error of the result.
        return repository.getClaimGiftUrl()
                .r(a_2.a())
                .q { response -> response.url }
                .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
                .r(pmSchedulers.a())
    }
}
