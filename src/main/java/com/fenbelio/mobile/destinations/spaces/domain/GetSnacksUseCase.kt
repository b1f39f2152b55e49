/*
 * Domain contract that wraps a page of snacks in a UseCaseResult, with String as the error type.
 */
package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksDataModel
import io.reactivex.rxjava3.core.Observable

interface GetSnacksUseCase {
    fun execute(nextPageUrl: String? = null): Observable<UseCaseResult<SnacksDataModel, String>>
}
