package com.fenbelio.mobile.destinations.contentcontrols.domain

import Ta.x
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult

/**
 * Takes raw tag strings. Failures carry UseCaseErrorData rather than a String.
 */
interface MuteTagsUseCase {
    fun execute(tags: List<String>):
    x<UseCaseResult<Boolean, UseCaseErrorData>>
}
