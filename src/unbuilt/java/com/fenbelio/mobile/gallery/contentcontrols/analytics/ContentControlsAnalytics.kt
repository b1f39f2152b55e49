/*
 * Sends topic-filter changes to an analytics client. One method sets the blocked_topics user
 * property, and two methods log added or removed events that carry the topic list under topics.
 * Each method returns early on an empty list, so nothing is sent and no client is looked up. The
 * client is resolved again on every call rather than kept in a field.
 */
package com.fenbelio.mobile.gallery.contentcontrols.analytics

import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient

import org.json.JSONObject

import n.c.b.c_2

class ContentControlsAnalytics : c_2 {

    fun setContentControlsUserProperty(blockedTopics: List<String>) {
        if (blockedTopics.isEmpty()) return

        val amplitudeClient = getKoin().f().i().e(ImgurAmplitudeClient::class, null, null) as ImgurAmplitudeClient
        amplitudeClient.setUserProperty("blocked_topics", blockedTopics)
    }

    fun trackFilterAdded(addedFilters: List<String>) {
        if (addedFilters.isEmpty()) return

        // For ["cats"], the event properties are a JSON object whose topics key holds that list.
        val payload = mapOf("topics" to addedFilters)
        val amplitudeClient = getKoin().f().i().e(ImgurAmplitudeClient::class, null, null) as ImgurAmplitudeClient
        amplitudeClient.logEvent("Topics Filter Added", eventProperties = JSONObject(payload))
    }

    fun trackFilterRemoved(removedFilters: List<String>) {
        if (removedFilters.isEmpty()) return

        val payload = mapOf("topics" to removedFilters)
        val amplitudeClient = getKoin().f().i().e(ImgurAmplitudeClient::class, null, null) as ImgurAmplitudeClient
        amplitudeClient.logEvent("Topics Filter Removed", eventProperties = JSONObject(payload))
    }
}
