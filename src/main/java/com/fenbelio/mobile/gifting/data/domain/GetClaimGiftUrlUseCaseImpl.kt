/*
 * Fetches the claim url from the repository and takes its url field on a computation thread. It
 * wraps the value or the failure into a UseCaseResult with a string error and delivers it on the
 * main thread. An empty url is passed through unchanged.
 */
package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

class GetClaimGiftUrlUseCaseImpl(private val repository: GiftingRepository) : GetClaimGiftUrlUseCase {
    override fun execute(): Single<UseCaseResult<String, String>> {
        return repository.getClaimGiftUrl()
                .observeOn(Schedulers.computation())
                .map { response -> response.url }
                .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
