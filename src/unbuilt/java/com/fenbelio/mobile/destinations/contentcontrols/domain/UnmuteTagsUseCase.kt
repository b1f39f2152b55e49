package com.fenbelio.mobile.destinations.contentcontrols.domain

import Ta.x
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult

/**
 * Mirror of MuteTagsUseCase. Failures carry UseCaseErrorData, not a String.
 */
interface UnmuteTagsUseCase {
    fun execute(tags: List<String>): x<UseCaseResult<Boolean, UseCaseErrorData>>
}
