package com.fenbelio.mobile.destinations.contentcontrols.domain

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepository
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Every execute call asks the repository again. Nothing is cached here.
 */
class FetchMutedTagsUseCaseImpl(
    private val repo: ContentControlsRepository,
) : FetchMutedTagsUseCase {
    /**
     * A new error mapper is built on each call. Mapping sits between the Schedulers.computation() and AndroidSchedulers.mainThread()
     * steps, so repository failures arrive as the String error.
     */
    override fun execute(): Single<UseCaseResult<List<MutedTagModel>, String>> =
        repo
            .fetchMutedTags()
            .observeOn(Schedulers.computation()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread()) // observeOn
}
