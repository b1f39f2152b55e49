/*
 * Sends a favorite toggle to the API on the io scheduler and reports the outcome as a
 * UseCaseResult, turning both refused responses and thrown errors into error results.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.http.ImgurApi

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class PostFavoriteUseCaseImpl(
    private val api: ImgurApi
) : PostFavoriteUseCase {

    override fun execute(itemType: String, postHash: String, favorite: Boolean): Single<UseCaseResult<Boolean, String>> {
        // singleOrError takes the API's single emission; an empty or multi-item stream becomes an
        // error that onErrorReturn maps. On success, the caller's own favorite flag is echoed
        // back, not a value read from the response.
        return api.favorite(itemType, postHash)
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.success) UseCaseResult.createSuccessResult<Boolean, String>(favorite)
                else UseCaseResult.createErrorResult("Favorite failed (${response.status})")
            }
            .onErrorReturn { UseCaseResult.createErrorResult(DefaultThrowableToStringErrorMapper().map(it)) }
    }

}
