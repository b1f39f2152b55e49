/*
 * Loads topics from ContentControlsRepository and reshapes the stream for callers. Emissions move
 * to the computation scheduler, the outcome is wrapped in UseCaseResult with a String error, and
 * delivery happens on the Android main thread.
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
 * Holds no state besides the repository, so one instance can handle repeated execute calls, and
 * each call builds a fresh operator chain.
 */
class FetchTopicsUseCaseImpl(
    private val repo: ContentControlsRepository
) : FetchTopicsUseCase {

    /**
     * Errors are mapped after Schedulers.computation() and before AndroidSchedulers.mainThread(), so AndroidSchedulers.mainThread() is the last step callers see.
     */
    override fun execute(): Single<UseCaseResult<List<TopicModel>, String>> =
        repo.fetchTopics()
            .observeOn(Schedulers.computation()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread()) // observeOn

}
