/*
 * Implements the repository on top of the HTTP gateway. Reads fetch lists of API models and map
 * each one to a domain model. Writes wrap a single id or tag name in a one-element request body.
 * The topic calls share a boolean that picks the muted or preference variant, both for the
 * endpoint read and for the request's type string. Nothing is cached or caught here, so gateway
 * failures reach the caller.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data

import com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway.ContentControlsApi
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MutedTagRequestModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiRequestModel
import com.fenbelio.mobile.gallery.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicsModel

class ContentControlsRepositoryImpl(
    private val api: ContentControlsApi
) : ContentControlsRepository {
    /**
     * Both public topic getters go through here, so the endpoint choice and the mapping live in
     * one place.
     */
    private suspend fun getTopics(isPreferenceTopic: Boolean): List<TopicsModel> {
        val topics = if (isPreferenceTopic) {
            api.getPreferenceTopics()
        } else {
            api.getMutedTopics()
        }
        return topics.map { TopicsModel.fromApiModel(it) }
    }

    override suspend fun getMutedTopics(): List<TopicsModel> {
        return getTopics(isPreferenceTopic = false)
    }

    override suspend fun getPreferenceTopics(): List<TopicsModel> {
        return getTopics(isPreferenceTopic = true)
    }

    override suspend fun activateTopic(id: Int, isPreferenceTopic: Boolean) {
        // These strings are the same two values the gateway's topic reads put in their type query.
        val type = if (isPreferenceTopic) "preference" else "muted"
        val requestModel = TopicApiRequestModel(listOf(id), type)
        api.activateTopics(requestModel)
    }

    override suspend fun deactivateTopic(id: Int, isPreferenceTopic: Boolean) {
        val type = if (isPreferenceTopic) "preference" else "muted"
        val requestModel = TopicApiRequestModel(listOf(id), type)
        api.deactivateTopics(requestModel)
    }

    override suspend fun getMutedTags(): List<MutedTagModel> {
        val mutedTags = mutableListOf<MutedTagModel>().apply {
            api.getMutedTags().forEach { tag ->
                add(MutedTagModel.fromApiModel(tag))
            }
        }
        return mutedTags
    }

    override suspend fun addMutedTag(tagName: String) {
        val requestModel = MutedTagRequestModel(listOf(tagName))
        api.addMutedTag(requestModel)
    }

    override suspend fun removeMutedTag(tagName: String) {
        val requestModel = MutedTagRequestModel(listOf(tagName))
        api.removeMutedTag(requestModel)
    }
}
