/*
 * Contract for loading muted tags as a Single UseCaseResult holding the tag list or a String
 * error.
 */
package com.fenbelio.mobile.destinations.contentcontrols.domain

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel

interface FetchMutedTagsUseCase {
    fun execute(): Single<UseCaseResult<List<MutedTagModel>, String>>
}
