/*
 * Passes the repository's snack stream through the result-wrapping step and delivers it on the
 * Android main thread, so subscribers can update views directly.
 */
package com.fenbelio.mobile.destinations.spaces.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksDataModel
import com.fenbelio.mobile.destinations.spaces.data.repository.SnacksRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetSnacksUseCaseImpl(
    private val repo: SnacksRepository
) : GetSnacksUseCase {

    /**
     * A null nextPageUrl asks the repository for the first page, and a non-null one asks for that
     * later page.
     */
    override fun execute(nextPageUrl: String?): Observable<UseCaseResult<SnacksDataModel, String>> {
        return repo.getSnacks(nextPageUrl)
            .observeOn(Schedulers.computation())
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
