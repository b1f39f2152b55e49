/*
 * Unmutes topics through ContentControlsRepository. The repository call is subscribed on the
 * computation scheduler, and the result reaches subscribers on the Android main thread. Its error
 * side is a String, unlike the tag use case.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.gallery.contentcontrols.data.repository.ContentControlsRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UnmuteTopicsUseCaseImpl(
    private val repo: ContentControlsRepository
) : UnmuteTopicsUseCase {

    override fun execute(topics: List<TopicModel>): Observable<UseCaseResult<Boolean, String>> =
        repo.unmuteTopics(topics)
            .subscribeOn(Schedulers.computation())
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
}
