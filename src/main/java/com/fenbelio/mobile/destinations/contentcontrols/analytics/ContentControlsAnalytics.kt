/*
 * Reports content-control topic changes to the analytics tracker. The blocked topic list goes in
 * as a user property, and added or removed topics go in as named events with the topics under one
 * property. Each method returns early on an empty list, and each call resolves
 * DataAnalyticsTracker from Koin rather than keeping it in a field.
 */
package com.fenbelio.mobile.destinations.contentcontrols.analytics

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class ContentControlsAnalytics : KoinComponent {

    fun setContentControlsUserProperty(blockedTopics: List<String>) {
        // An empty list sets nothing, so any property set earlier stays as it was.
        if (blockedTopics.isEmpty()) return

        val dataAnalyticsTracker: DataAnalyticsTracker = getKoin().get()

        dataAnalyticsTracker.setUserProperty(
            CONTENT_CONTROLS_KEY,
            blockedTopics
        )
    }

    /**
     * @param addedFilters the topics that were added as a content filter
     */
    fun trackFilterAdded(addedFilters: List<String>) {
        if (addedFilters.isEmpty()) return

        // The topic list sits under the topics property key and is then wrapped in a JSONObject
        // for the event payload.
        val properties = mapOf(
            CONTENT_CONTROLS_PROPERTY to addedFilters
        )
        val dataAnalyticsTracker: DataAnalyticsTracker = getKoin().get()

        dataAnalyticsTracker.logEvent(
            CONTENT_CONTROLS_ADDED_EVENT,
            eventProperties = JSONObject(properties)
        )
    }

    /**
     * @param removedFilters the topics that were removed as a content filter
     */
    fun trackFilterRemoved(removedFilters: List<String>) {
        if (removedFilters.isEmpty()) return

        // Same payload shape as trackFilterAdded, sent under the removed event name.
        val properties = mapOf(
            CONTENT_CONTROLS_PROPERTY to removedFilters
        )
        val dataAnalyticsTracker: DataAnalyticsTracker = getKoin().get()

        dataAnalyticsTracker.logEvent(
            CONTENT_CONTROLS_REMOVED_EVENT,
            eventProperties = JSONObject(properties)
        )
    }
}

private const val CONTENT_CONTROLS_ADDED_EVENT = "Topics Filter Added"
private const val CONTENT_CONTROLS_REMOVED_EVENT = "Topics Filter Removed"
private const val CONTENT_CONTROLS_KEY = "blocked_topics"
private const val CONTENT_CONTROLS_PROPERTY = "topics"
const val TOPIC_IDENTIFIER = "[Topic]"
