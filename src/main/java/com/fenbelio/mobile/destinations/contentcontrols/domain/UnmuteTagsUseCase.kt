/*
 * Contract for unmuting tags given as strings, answering with a Boolean result or UseCaseErrorData
 * error.
 */
package com.fenbelio.mobile.destinations.contentcontrols.domain

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult

interface UnmuteTagsUseCase {
    fun execute(tags: List<String>): Single<UseCaseResult<Boolean, UseCaseErrorData>>
}
