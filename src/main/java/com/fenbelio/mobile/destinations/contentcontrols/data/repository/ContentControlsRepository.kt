/*
 * Declares the content-control data operations: reading topics and muted tags as one-shot results,
 * and changing mute state as completions without values.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

interface ContentControlsRepository {

    fun fetchTopics(): Single<List<TopicModel>>

    fun fetchMutedTags(): Single<List<MutedTagModel>>

    /**
     * The implementation filters by each topic's isBlocked flag rather than sending the whole
     * list.
     */
    fun muteTopics(topics: List<TopicModel>): Completable

    fun unmuteTopics(topics: List<TopicModel>): Completable

    fun muteTags(tags: List<String>): Completable

    fun unmuteTags(tags: List<String>): Completable
}
