/*
 * Turns the repository's topic fetch into a UseCaseResult carrying the topic list. Any failure
 * becomes a String through DefaultThrowableToStringErrorMapper inside mapToUseCaseResult.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.gallery.contentcontrols.data.repository.ContentControlsRepository

import h.f.l_2
import h.f.y.a

class FetchTopicsUseCaseImpl(private val repo: ContentControlsRepository) : FetchTopicsUseCase {
    override fun execute(): l_2<UseCaseResult<List<TopicModel>, String>> {

        // The mapper is created on every call, so nothing is kept between executions.
        val errorMapper = DefaultThrowableToStringErrorMapper()

        return repo.fetchTopics()
            // Do our work in a computation thread
            .p(a.a())
            .mapToUseCaseResult { throwable ->
                errorMapper.map(throwable)
            }
            // Bring back the results to main thread
            .p(h.f.q.b.a.a())
    }
}
