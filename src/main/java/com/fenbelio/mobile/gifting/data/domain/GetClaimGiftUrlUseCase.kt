/*
 * Contract for getting the claim url, or an error string, as one result.
 */
package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.UseCaseResult

import io.reactivex.Single

interface GetClaimGiftUrlUseCase {
    fun execute(): Single<UseCaseResult<String, String>>
}
