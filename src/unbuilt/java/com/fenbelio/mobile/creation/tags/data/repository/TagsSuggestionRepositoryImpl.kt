package com.fenbelio.mobile.creation.tags.data.repository

import Ta.x
import com.fenbelio.mobile.creation.tags.data.api.gateway.TagsV1Api
import com.fenbelio.mobile.creation.tags.data.model.V1SuggestedTagsResponse
import com.fenbelio.mobile.engine.configuration.Config
import rb.a_2
import vc.Koin
import wc.KoinComponent

/**
 * Implements KoinComponent to read Config directly instead of taking it as a constructor argument.
 */
class TagsSuggestionRepositoryImpl(
    private val tagsApi: TagsV1Api
) : TagsSuggestionRepository, KoinComponent {
    // Page size for suggestions comes from the remote creation settings
    private var tagsSize: Int =
        getKoin().h().d().e<Config>(Config::class, null, null)
            .get(Config.CREATION_SETTINGS).value.suggestedTagsSize

    override fun getKoin(): Koin = KoinComponent.DefaultImpls.getKoin(this)

    /**
     * tagsSize is read once at construction, so config changes after that don't reach this
     * instance.
     */
    override fun suggestedTags(query: String): x<V1SuggestedTagsResponse> =
        tagsApi.suggestedTags(query, tagsSize)
            .x(a_2.b())
            .p(a_2.a())

}
