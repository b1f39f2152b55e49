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
 * Each call passes the given topics to the repository as they are.
 */
class MuteTopicsUseCaseImpl(
    private val repo: ContentControlsRepository
) : MuteTopicsUseCase {
    /**
     * A new mapper is built per call. Failures become the String error of UseCaseResult, and
     * b_2.d() is applied last.
     */
    override fun execute(
        topics: List<TopicModel>
    ): x<UseCaseResult<Boolean, String>> =
        repo.muteTopics(topics)
            .j(a_2.a()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .p(b_2.d()) // observeOn
}
