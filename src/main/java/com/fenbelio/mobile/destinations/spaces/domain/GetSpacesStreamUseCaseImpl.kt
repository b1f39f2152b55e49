/*
 * Wraps getSpacesStream in an Observable that computes the list on the computation scheduler,
 * emits it once as a success result, and turns any thrown error into an error result carrying its
 * message, empty when that message is null.
 */
package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import com.fenbelio.mobile.destinations.spaces.data.repository.getSpacesStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetSpacesStreamUseCaseImpl : GetSpacesStreamUseCase {
    override fun execute(): Observable<UseCaseResult<List<SpaceDataModel>, String>> =
        Observable.fromCallable { getSpacesStream() }
            .subscribeOn(Schedulers.computation())
            .map { UseCaseResult.createSuccessResult<List<SpaceDataModel>, String>(it) }
            .onErrorReturn { UseCaseResult.createErrorResult(it.message.orEmpty()) }
}
