package com.fenbelio.mobile.destinations.contentcontrols.data.repository

import Ta.b_2
import Ta.x

import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

interface ContentControlsRepository {

    fun fetchTopics(): x<List<TopicModel>>

    fun fetchMutedTags(): x<List<MutedTagModel>>

    /**
     * Topics are selected by isBlocked: true ones are muted here, false ones unmuted below.
     */
    fun muteTopics(topics: List<TopicModel>): b_2

    fun unmuteTopics(topics: List<TopicModel>): b_2

    fun muteTags(tags: List<String>): b_2

    fun unmuteTags(tags: List<String>): b_2
}
