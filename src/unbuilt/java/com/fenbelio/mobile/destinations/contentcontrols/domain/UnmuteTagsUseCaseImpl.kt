package com.fenbelio.mobile.destinations.contentcontrols.domain

import Sa.b_2
import Ta.x
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.repository.ContentControlsRepository
import rb.a_2

/**
 * Same chain as MuteTagsUseCaseImpl except for the repository call.
 */
class UnmuteTagsUseCaseImpl(
    private val repo: ContentControlsRepository,
) : UnmuteTagsUseCase, wc.a_2 {
    /**
     * The list goes to the repository as given. mapToUseCaseErrorData keeps the error type in step
     * with the interface.
     */
    override fun execute(tags: List<String>): x<UseCaseResult<Boolean, UseCaseErrorData>> =
        repo
            .unmuteTags(tags)
            .j(a_2.a()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::mapToUseCaseErrorData)
            .p(b_2.d()) // observeOn
}
