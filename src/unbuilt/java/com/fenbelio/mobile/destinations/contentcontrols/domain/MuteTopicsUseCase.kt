package com.fenbelio.mobile.destinations.contentcontrols.domain

import Ta.x
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

/**
 * Takes whole TopicModel objects rather than names. Failures come back as a String.
 */
interface MuteTopicsUseCase {
    fun execute(
        topics: List<TopicModel>
    ): x<UseCaseResult<Boolean, String>>
}
