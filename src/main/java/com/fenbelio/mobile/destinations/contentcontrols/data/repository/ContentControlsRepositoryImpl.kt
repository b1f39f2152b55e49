/*
 * Implements the content-control repository over two API gateways, one for topics and one for
 * muted tags. Each call runs its request on the IO scheduler, then moves results to the
 * computation scheduler, where fetch responses are mapped into app models. Mute and unmute calls
 * send request bodies and only signal completion or error.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway.MutedTagsApi
import com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway.TopicsApi
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTagsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTopicsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

import org.koin.core.component.KoinComponent

class ContentControlsRepositoryImpl(
    private val topicsApi: TopicsApi,
    private val mutedTagsApi: MutedTagsApi
) :
    ContentControlsRepository,
    KoinComponent {

    override fun fetchTopics(): Single<List<TopicModel>> {
        return topicsApi.getTopics()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { topicApiList -> topicApiList.map { TopicModel.fromApiModel(it) } }
    }

    override fun fetchMutedTags(): Single<List<MutedTagModel>> {
        return mutedTagsApi.getMutedTags()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { mutedTagsList -> mutedTagsList.map { MutedTagModel.fromApiModel(it) } }
    }

    override fun muteTopics(topics: List<TopicModel>): Completable {
        // Sends only the ids of topics marked blocked; for example, topics 1 (blocked) and 2
        // (unblocked) send [1]. An empty list, or one with no blocked topics, still calls the API
        // with an empty id list.
        return topicsApi.muteTopics(MuteTopicsRequestModel(topics.mapNotNull { if (it.isBlocked) it.id else null }))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    override fun unmuteTopics(topics: List<TopicModel>): Completable {
        // The inverse filter: only topics with isBlocked false are sent, so the same list of 1
        // (blocked) and 2 (unblocked) unmutes [2].
        return topicsApi.unmuteTopics(MuteTopicsRequestModel(topics.mapNotNull { if (!it.isBlocked) it.id else null }))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    /**
     * Tag names pass through unfiltered; unmuteTags reuses the same request model.
     */
    override fun muteTags(tags: List<String>): Completable {
        return mutedTagsApi.muteTags(MuteTagsRequestModel(tags))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    override fun unmuteTags(tags: List<String>): Completable {
        return mutedTagsApi.unmuteTags(MuteTagsRequestModel(tags))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }
}
