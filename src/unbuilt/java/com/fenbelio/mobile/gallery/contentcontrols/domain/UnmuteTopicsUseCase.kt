/*
 * Declares how callers ask for a list of topic models to be unmuted and receive a Boolean result
 * or String error.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel

import io.reactivex.Observable

interface UnmuteTopicsUseCase {
    fun execute(topics: List<TopicModel>): Observable<UseCaseResult<Boolean, String>>
}
