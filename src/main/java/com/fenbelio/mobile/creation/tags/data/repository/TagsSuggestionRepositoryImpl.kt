/*
 * Fetches suggested tags through the v1 API, sending a page size read once from the creation
 * settings when the repository is built. The request is subscribed on the IO scheduler, and its
 * result is delivered on the computation scheduler.
 */
package com.fenbelio.mobile.creation.tags.data.repository

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.creation.tags.data.api.gateway.TagsV1Api
import com.fenbelio.mobile.creation.tags.data.model.V1SuggestedTagsResponse
import com.fenbelio.mobile.engine.configuration.Config
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent

/**
 * tagsSize is read during construction, so an instance keeps that value even if the settings
 * change later.
 */
class TagsSuggestionRepositoryImpl(
    private val tagsApi: TagsV1Api
) : TagsSuggestionRepository, KoinComponent {
    // Page size for suggestions comes from the remote creation settings
    private var tagsSize: Int =
        getKoin().get<Config>(Config::class, null, null)
            .get(Config.CREATION_SETTINGS).value.suggestedTagsSize

    /**
     * Downstream operators and subscribers run on computation threads rather than the caller's
     * thread.
     */
    override fun suggestedTags(query: String): Single<V1SuggestedTagsResponse> =
        tagsApi.suggestedTags(query, tagsSize)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())

}
