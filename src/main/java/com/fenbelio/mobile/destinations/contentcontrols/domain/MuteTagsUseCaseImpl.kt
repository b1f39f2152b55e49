/*
 * Mutes the given tag strings through ContentControlsRepository and moves emissions to the
 * computation scheduler. The outcome is wrapped in UseCaseResult with UseCaseErrorData errors,
 * then delivered on the Android main thread.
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

class MuteTagsUseCaseImpl(
    private val repo: ContentControlsRepository,
) : MuteTagsUseCase {
    /**
     * The bound reference creates one DefaultThrowableToStringErrorMapper per execute call.
     * Passing mapToUseCaseErrorData rather than map is what makes the error type UseCaseErrorData
     * instead of String.
     */
    override fun execute(tags: List<String>): Single<UseCaseResult<Boolean, UseCaseErrorData>> =
        repo
            .muteTags(tags)
            .observeOn(Schedulers.computation()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::mapToUseCaseErrorData)
            .observeOn(AndroidSchedulers.mainThread()) // observeOn
}
