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
 * Unlike the topic variants, this maps errors through mapToUseCaseErrorData.
 */
class MuteTagsUseCaseImpl(
    private val repo: ContentControlsRepository,
) : MuteTagsUseCase {
    /**
     * This uses j, not p, before mapping. The error type is UseCaseErrorData, so the mapper method
     * must match it.
     */
    override fun execute(tags: List<String>): x<UseCaseResult<Boolean, UseCaseErrorData>> =
        repo
            .muteTags(tags)
            .j(a_2.a()) // observeOn
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::mapToUseCaseErrorData)
            .p(b_2.d()) // observeOn
}
