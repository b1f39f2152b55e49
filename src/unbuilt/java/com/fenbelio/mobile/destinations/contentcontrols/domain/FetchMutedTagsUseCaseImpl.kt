package com.fenbelio.mobile.destinations.contentcontrols.domain

import Sa.b_2
import Ta.x
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepository
import rb.a_2

/**
 * Every execute call asks the repository again. Nothing is cached here.
 */
class FetchMutedTagsUseCaseImpl(
    private val repo: ContentControlsRepository,
) : FetchMutedTagsUseCase {
    /**
     * A new error mapper is built on each call. Mapping sits between the a_2.a() and b_2.d()
     * steps, so repository failures arrive as the String error.
     */
    override fun execute(): x<UseCaseResult<List<MutedTagModel>, String>> =
        repo
            .fetchMutedTags()
            .p(a_2.a()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .p(b_2.d()) // observeOn
}
