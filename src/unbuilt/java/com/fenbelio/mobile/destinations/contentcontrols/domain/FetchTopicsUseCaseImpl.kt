package com.fenbelio.mobile.destinations.contentcontrols.domain

import Sa.b_2
import Ta.x
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepository
import rb.a_2

/**
 * Built like the muted-tag fetch. Each execute call hits the repository.
 */
class FetchTopicsUseCaseImpl(
    private val repo: ContentControlsRepository
) : FetchTopicsUseCase {

    /**
     * Errors are mapped after a_2.a() and before b_2.d(), so b_2.d() is the last step callers see.
     */
    override fun execute(): x<UseCaseResult<List<TopicModel>, String>> =
        repo.fetchTopics()
            .p(a_2.a()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .p(b_2.d()) // observeOn

}
