/*
 * Mutes the given TopicModel list through ContentControlsRepository and returns the outcome as
 * UseCaseResult with a String error. Emissions move to the computation scheduler for mapping and
 * to the Android main thread for delivery.
 */
package com.fenbelio.mobile.destinations.contentcontrols.domain

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepository
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * observeOn only shifts where the downstream steps run. With no subscribeOn here, the repository
 * call starts on whichever thread subscribes, unless its Single sets its own scheduler.
 */
class MuteTopicsUseCaseImpl(
    private val repo: ContentControlsRepository
) : MuteTopicsUseCase {
    /**
     * A new mapper is built per call. Failures become the String error of UseCaseResult, and
     * AndroidSchedulers.mainThread() is applied last.
     */
    override fun execute(
        topics: List<TopicModel>
    ): Single<UseCaseResult<Boolean, String>> =
        repo.muteTopics(topics)
            .observeOn(Schedulers.computation()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread()) // observeOn
}
