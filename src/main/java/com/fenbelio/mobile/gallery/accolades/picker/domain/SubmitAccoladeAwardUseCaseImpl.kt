/*
 * Runs the repository's award call on the IO scheduler, turns its completion or its error into a
 * UseCaseResult with the error mapped to a message, and hands that result to subscribers on the
 * Android main thread.
 */
package com.fenbelio.mobile.gallery.accolades.picker.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.accolades.picker.data.repository.AccoladesPickerRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class SubmitAccoladeAwardUseCaseImpl(private val repository: AccoladesPickerRepository) : SubmitAccoladeAwardUseCase {
    /**
     * subscribeOn decides where the request runs wherever it sits in the chain, while observeOn at
     * the end moves only the delivered result.
     */
    override fun execute(postId: String, accoladeId: Long): Single<UseCaseResult<Boolean, String>> =
        repository.awardAccolade(postId, accoladeId)
            .subscribeOn(Schedulers.io())
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
}
