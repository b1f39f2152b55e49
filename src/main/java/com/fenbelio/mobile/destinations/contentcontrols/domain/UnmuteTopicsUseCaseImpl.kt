/*
 * Unmutes the given TopicModel list through ContentControlsRepository. The outcome becomes a
 * UseCaseResult with a String error on the computation scheduler and reaches subscribers on the
 * Android main thread.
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
 * The operators added here act per subscription. Whether subscribing again repeats the repository
 * work depends on the Single that unmuteTopics returns.
 */
class UnmuteTopicsUseCaseImpl(
    private val repo: ContentControlsRepository
) : UnmuteTopicsUseCase {

    /**
     * Uses j before mapping and p with AndroidSchedulers.mainThread() after. Failures become the String error of
     * UseCaseResult.
     */
    override fun execute(topics: List<TopicModel>): Single<UseCaseResult<Boolean, String>> =
        repo.unmuteTopics(topics)
            .observeOn(Schedulers.computation()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread()) // observeOn
}
