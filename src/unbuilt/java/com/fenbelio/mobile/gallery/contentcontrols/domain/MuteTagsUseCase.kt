/*
 * Contract for muting tags, where success carries a Boolean and failure a UseCaseErrorData instead
 * of a String.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult

import h.f.l_2

interface MuteTagsUseCase {

    fun execute(tags: List<String>): l_2<UseCaseResult<Boolean, UseCaseErrorData>>
}
