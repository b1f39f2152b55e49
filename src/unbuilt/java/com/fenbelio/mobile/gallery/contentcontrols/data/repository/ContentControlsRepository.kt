/*
 * Declares the data operations for muted tags and topics: two fetches that return lists of domain
 * models, and four mute or unmute calls that take either tag strings or topic models.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.repository

import com.fenbelio.mobile.gallery.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel

import h.f.b_2
import h.f.l_2

interface ContentControlsRepository {

    fun fetchMutedTags(): l_2<List<MutedTagModel>>
    fun fetchTopics(): l_2<List<TopicModel>>
    fun muteTags(tags: List<String>): b_2
    fun muteTopics(topics: List<TopicModel>): b_2
    fun unmuteTags(tags: List<String>): b_2
    fun unmuteTopics(topics: List<TopicModel>): b_2
}
