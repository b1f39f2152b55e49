/*
 * Sends the topic list through the repository's muteTopics and wraps the outcome in a
 * UseCaseResult. Failures are turned into a String by the default mapper.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.gallery.contentcontrols.data.repository.ContentControlsRepository

import h.f.l_2
import h.f.y.a

class MuteTopicsUseCaseImpl(private val repo: ContentControlsRepository) : MuteTopicsUseCase {

    override fun execute(topics: List<TopicModel>): l_2<UseCaseResult<Boolean, String>> {
        val errorMapper = DefaultThrowableToStringErrorMapper()

        // Only topics with isBlocked set reach the request. Unblocked topics in the list are
        // dropped, not unmuted.
        return repo.muteTopics(topics)
            .g(a.a())
            .mapToUseCaseResult { throwable ->
                return@mapToUseCaseResult errorMapper.map(throwable)
            }
            .p(h.f.q.b.a.a())
    }
}
