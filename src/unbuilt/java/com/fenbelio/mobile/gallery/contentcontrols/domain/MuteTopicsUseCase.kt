/*
 * Contract for muting topics, with errors returned as Strings; each model's isBlocked flag decides
 * which ids are sent.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel

import h.f.l_2

interface MuteTopicsUseCase {

    fun execute(topics: List<TopicModel>): l_2<UseCaseResult<Boolean, String>>
}
