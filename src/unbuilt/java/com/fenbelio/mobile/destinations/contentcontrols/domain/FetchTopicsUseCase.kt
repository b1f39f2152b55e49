package com.fenbelio.mobile.destinations.contentcontrols.domain

import Ta.x
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

/**
 * Like muted tags, failures here are a plain String, not UseCaseErrorData.
 */
interface FetchTopicsUseCase {
    fun execute(): x<UseCaseResult<List<TopicModel>, String>>
}
