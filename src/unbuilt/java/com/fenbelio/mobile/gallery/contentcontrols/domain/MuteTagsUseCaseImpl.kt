/*
 * Runs the repository's tag mute and converts its outcome into a UseCaseResult with a Boolean
 * value. Unlike the topic variant, failures go through mapToUseCaseErrorData and give
 * UseCaseErrorData rather than a plain string.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.repository.ContentControlsRepository

import h.f.l_2
import h.f.y.a

class MuteTagsUseCaseImpl(private val repo: ContentControlsRepository) : MuteTagsUseCase {

    override fun execute(tags: List<String>): l_2<UseCaseResult<Boolean, UseCaseErrorData>> {
        val errorMapper = DefaultThrowableToStringErrorMapper()

        // The tags reach the repository unchanged, and the repository sends them as they are.
        return repo.muteTags(tags)
            .g(a.a())
            .mapToUseCaseResult { throwable ->
                return@mapToUseCaseResult errorMapper.mapToUseCaseErrorData(throwable)
            }
            .p(h.f.q.b.a.a())
    }
}
