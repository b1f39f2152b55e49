/*
 * Contract for loading topics as a result whose error side is a String message.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel

import h.f.l_2

interface FetchTopicsUseCase {

    fun execute(): l_2<UseCaseResult<List<TopicModel>, String>>
}
