package com.fenbelio.mobile.destinations.contentcontrols.data.repository

import Ta.b_2
import Ta.x

import com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway.MutedTagsApi
import com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway.TopicsApi
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTagsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTopicsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

import wc.a_2

class ContentControlsRepositoryImpl(
    private val topicsApi: TopicsApi,
    private val mutedTagsApi: MutedTagsApi
) :
    ContentControlsRepository,
    a_2 {

    override fun fetchTopics(): x<List<TopicModel>> {
        return topicsApi.getTopics()
            .x(rb.a_2.b())
            .p(rb.a_2.a())
            .o { topicApiList -> topicApiList.map { TopicModel.fromApiModel(it) } }
    }

    override fun fetchMutedTags(): x<List<MutedTagModel>> {
        return mutedTagsApi.getMutedTags()
            .x(rb.a_2.b())
            .p(rb.a_2.a())
            .o { mutedTagsList -> mutedTagsList.map { MutedTagModel.fromApiModel(it) } }
    }

    override fun muteTopics(topics: List<TopicModel>): b_2 {
        // Only topics with isBlocked true are sent, e.g. [1 blocked, 2 unblocked] sends ids [1].
        // An empty or all-unblocked list still makes the request, with no ids.
        return topicsApi.muteTopics(MuteTopicsRequestModel(topics.mapNotNull { if (it.isBlocked) it.id else null }))
            .o(rb.a_2.b())
            .j(rb.a_2.a())
    }

    override fun unmuteTopics(topics: List<TopicModel>): b_2 {
        // Mirror of muteTopics: the same list [1 blocked, 2 unblocked] sends ids [2].
        return topicsApi.unmuteTopics(MuteTopicsRequestModel(topics.mapNotNull { if (!it.isBlocked) it.id else null }))
            .o(rb.a_2.b())
            .j(rb.a_2.a())
    }

    override fun muteTags(tags: List<String>): b_2 {
        // Tag names are sent as given, without deduplication or empty checks.
        return mutedTagsApi.muteTags(MuteTagsRequestModel(tags))
            .o(rb.a_2.b())
            .j(rb.a_2.a())
    }

    override fun unmuteTags(tags: List<String>): b_2 {
        return mutedTagsApi.unmuteTags(MuteTagsRequestModel(tags))
            .o(rb.a_2.b())
            .j(rb.a_2.a())
    }
}
