package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import io.reactivex.rxjava3.core.Observable

/**
 * Emits the spaces of the home header, in the order they are shown.
 */
interface GetSpacesStreamUseCase {
    fun execute(): Observable<UseCaseResult<List<SpaceDataModel>, String>>
}
