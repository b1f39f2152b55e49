/*
 * Teaser views and button taps are logged under one category, each with its source. This is a
 * class rather than an object, so callers need an instance, and the tracker still comes from Koin
 * on each call.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TeaserDialogAnalytics: KoinComponent {

    fun trackTeaserViewed(source: SourceType) {
        val categoryName = "Emerald"
        val eventAction = "Teaser Viewed"
        val map = mapOf("Source" to source.sourceValue)
        get<DataAnalyticsTracker>().logEvent(categoryName, eventAction, JSONObject(map))
    }

    fun trackTeaserCtaTapped(source: SourceType, ctaText: String) {
        val categoryName = "Emerald"
        val eventAction = "Teaser Tapped"
        // The tap event adds the button's shown text next to the source, so taps from one source
        // can be told apart by label.
        val map = mapOf("Source" to source.sourceValue, "Button Text" to ctaText)
        get<DataAnalyticsTracker>().logEvent(categoryName, eventAction, JSONObject(map))
    }

    enum class SourceType(val sourceValue: String) {
        ENGAGEMENT_BAR("Engagement Bar"),
        BADGE("Badge"),
        SUBSCRIBER_AVATAR("Subscriber Avatar"),
        OVERFLOW_SETTINGS("Overflow Settings")
    }
}
