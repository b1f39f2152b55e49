/*
 * Implements the repository on top of two API gateways. Each fetch maps every API item to its
 * domain model in list order, and each mute call wraps its input in a request model. The topic
 * calls filter on isBlocked: muteTopics sends only the ids of blocked topics and unmuteTopics only
 * the ids of unblocked ones, so one list of toggled models can feed both calls. The tag calls pass
 * the strings through unchanged.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.repository

import com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway.MutedTagsApi
import com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway.TopicsApi
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MuteTagsRequestModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MuteTopicsRequestModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MutedTagApiModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiModel
import com.fenbelio.mobile.gallery.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel

import h.f.b_2
import h.f.l_2
import h.f.y.a

import n.c.b.c_2

class ContentControlsRepositoryImpl(
    private val topicsApi: TopicsApi,
    private val mutedTagsApi: MutedTagsApi
) : ContentControlsRepository, c_2 {

    override fun fetchTopics(): l_2<List<TopicModel>> {

        return topicsApi.getTopics()
            .x(a.b())
            .p(a.a())
            .o { apiModels: List<TopicApiModel> ->

                val models = mutableListOf<TopicModel>()
                // Each API item is converted in order, so an empty response yields an empty list
                // rather than an error.
                for (model in apiModels) {
                    models.add(TopicModel.fromApiModel(model))
                }
                models
            }
    }

    override fun muteTopics(topics: List<TopicModel>): b_2 {
        // For example, topics [1 blocked, 2 not, 3 blocked] give [1, 3]. An empty or all-unblocked
        // list still sends a request, with no ids.
        val topicIdsToBlock: List<Long> = topics.mapNotNull { topicModel ->
            if (topicModel.isBlocked) {
                topicModel.id
            } else {
                null
            }
        }
        val requestModel = MuteTopicsRequestModel(topicIds = topicIdsToBlock)
        return topicsApi.muteTopics(requestModel)
            .j(a.b())
            .g(a.a())
    }

    override fun unmuteTopics(topics: List<TopicModel>): b_2 {
        // This is the inverse filter of muteTopics, so the same example list gives [2]. Both calls
        // reuse MuteTopicsRequestModel.
        val topicIdsToUnmute: List<Long> = topics.mapNotNull { topicModel ->
            if (!topicModel.isBlocked) {
                topicModel.id
            } else {
                null
            }
        }
        val requestModel = MuteTopicsRequestModel(topicIds = topicIdsToUnmute)
        return topicsApi.unmuteTopics(requestModel)
            .j(a.b())
            .g(a.a())
    }

    override fun fetchMutedTags(): l_2<List<MutedTagModel>> {
        return mutedTagsApi.getMutedTags()
            .x(a.b())
            .p(a.a())
            .o { apiModels: List<MutedTagApiModel> ->

                val models = mutableListOf<MutedTagModel>()
                for (model in apiModels) {
                    models.add(MutedTagModel.fromApiModel(model))
                }
                models
            }
    }

    override fun muteTags(tags: List<String>): b_2 {
        // Tags are sent exactly as given, including duplicates or an empty list, and unmuteTags
        // builds the same request type.
        val requestModel = MuteTagsRequestModel(tags = tags)
        return mutedTagsApi.muteTags(requestModel)
            .j(a.b())
            .g(a.a())
    }

    override fun unmuteTags(tags: List<String>): b_2 {
        val requestModel = MuteTagsRequestModel(tags = tags)
        return mutedTagsApi.unmuteTags(requestModel)
            .j(a.b())
            .g(a.a())
    }
}
