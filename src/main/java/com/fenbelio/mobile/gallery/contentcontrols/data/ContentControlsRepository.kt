/*
 * Suspending operations that read the muted topics, preference topics and muted tags, and switch a
 * single topic or tag on or off.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data

import com.fenbelio.mobile.gallery.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicsModel

interface ContentControlsRepository {

    suspend fun getMutedTopics(): List<TopicsModel>

    suspend fun getPreferenceTopics(): List<TopicsModel>

    suspend fun getMutedTags(): List<MutedTagModel>

    /**
     * isPreferenceTopic chooses which of the two topic lists the id is switched in.
     */
    suspend fun activateTopic(id: Int, isPreferenceTopic: Boolean)

    suspend fun deactivateTopic(id: Int, isPreferenceTopic: Boolean)

    suspend fun addMutedTag(tagName: String)

    suspend fun removeMutedTag(tagName: String)
}
