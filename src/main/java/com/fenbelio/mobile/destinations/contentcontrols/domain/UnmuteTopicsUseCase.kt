/*
 * Contract for unmuting TopicModel entries, answering with a Boolean result or a String error
 * message.
 */
package com.fenbelio.mobile.destinations.contentcontrols.domain

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

interface UnmuteTopicsUseCase {
    fun execute(topics: List<TopicModel>): Single<UseCaseResult<Boolean, String>>
}
