/*
 * Declares how callers ask for a list of tags to be unmuted and receive a Boolean result or error
 * data.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult

import io.reactivex.Observable

interface UnmuteTagsUseCase {
    fun execute(tags: List<String>): Observable<UseCaseResult<Boolean, UseCaseErrorData>>
}
