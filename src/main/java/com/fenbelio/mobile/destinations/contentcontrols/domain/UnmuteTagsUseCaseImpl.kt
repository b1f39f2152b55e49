/*
 * Unmutes the given tag strings through ContentControlsRepository. The outcome is wrapped in
 * UseCaseResult with UseCaseErrorData errors after a hop to the computation scheduler, then
 * delivered on the Android main thread.
 */
package com.fenbelio.mobile.destinations.contentcontrols.domain

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepository
import io.reactivex.rxjava3.schedulers.Schedulers

class UnmuteTagsUseCaseImpl(
    private val repo: ContentControlsRepository,
) : UnmuteTagsUseCase, org.koin.core.component.KoinComponent {
    /**
     * The body differs from MuteTagsUseCaseImpl.execute only in the repository call, so scheduler
     * or mapper changes belong in both to keep muting and unmuting consistent.
     */
    override fun execute(tags: List<String>): Single<UseCaseResult<Boolean, UseCaseErrorData>> =
        repo
            .unmuteTags(tags)
            .observeOn(Schedulers.computation()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::mapToUseCaseErrorData)
            .observeOn(AndroidSchedulers.mainThread()) // observeOn
}
