package com.fenbelio.mobile.destinations.contentcontrols.domain

import Ta.x
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

/**
 * Mirror of MuteTopicsUseCase. Topic failures are reported as a plain String.
 */
interface UnmuteTopicsUseCase {
    fun execute(topics: List<TopicModel>): x<UseCaseResult<Boolean, String>>
}
