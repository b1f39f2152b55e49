/*
 * Unmutes tags through ContentControlsRepository. The repository call is subscribed on the
 * computation scheduler, each outcome is wrapped in a UseCaseResult, and callers receive it on the
 * Android main thread.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.repository.ContentControlsRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.KoinComponent

class UnmuteTagsUseCaseImpl(
    private val repo: ContentControlsRepository
) : UnmuteTagsUseCase, KoinComponent {

    override fun execute(tags: List<String>): Observable<UseCaseResult<Boolean, UseCaseErrorData>> =
        repo.unmuteTags(tags)
            .subscribeOn(Schedulers.computation())
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::mapToUseCaseErrorData)
            .observeOn(AndroidSchedulers.mainThread())
}
