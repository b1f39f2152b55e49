/*
 * Contract for loading topics as a Single UseCaseResult holding the topic list or a String error.
 */
package com.fenbelio.mobile.destinations.contentcontrols.domain

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

interface FetchTopicsUseCase {
    fun execute(): Single<UseCaseResult<List<TopicModel>, String>>
}
