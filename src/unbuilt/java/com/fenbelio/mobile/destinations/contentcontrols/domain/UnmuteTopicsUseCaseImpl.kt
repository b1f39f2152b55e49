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
 * Same chain as MuteTopicsUseCaseImpl except it calls unmuteTopics.
 */
class UnmuteTopicsUseCaseImpl(
    private val repo: ContentControlsRepository
) : UnmuteTopicsUseCase {

    /**
     * Uses j before mapping and p with b_2.d() after. Failures become the String error of
     * UseCaseResult.
     */
    override fun execute(topics: List<TopicModel>): x<UseCaseResult<Boolean, String>> =
        repo.unmuteTopics(topics)
            .j(a_2.a()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .p(b_2.d()) // observeOn
}
