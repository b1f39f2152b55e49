/*
 * Runs the repository's accolade request and wraps its outcome in a UseCaseResult, with errors
 * turned into strings by DefaultThrowableToStringErrorMapper.
 */
package com.fenbelio.mobile.gallery.accolades.common.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.accolades.common.data.model.PostAccoladesModel
import com.fenbelio.mobile.gallery.accolades.common.data.repository.PostAccoladesRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class FetchAccoladesUseCaseImpl(private val repository: PostAccoladesRepository) : FetchAccoladesUseCase {
    /**
     * subscribeOn starts the request on the io scheduler; observeOn comes after the mapping, so
     * only the finished result, success or mapped error, moves to the main thread.
     */
    override fun execute(postId: String): Single<UseCaseResult<PostAccoladesModel, String>> =
        repository.getPostAccolades(postId)
            .subscribeOn(Schedulers.io())
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
}
