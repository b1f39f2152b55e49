/*
 * Sends accolade events to the DataAnalyticsTracker taken from Koin, each under the category
 * "Accolades" with its own event name and a JSON object of attributes built from a map.
 */
package com.fenbelio.mobile.gallery.accolades.common.presentation.analytics

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Events of a post's accolades: the picker seen, an accolade given or changed for another.
 */
class PostAccoladesAnalytics : KoinComponent {

    /**
     * Where the person opened the accolades picker from.
     */
    enum class MenuViewedSource(val value: String) {
        /**
         * The value, not the constant's name, is sent as the Source attribute.
         */
        OVERFLOW_SETTINGS("Overflow Settings"),
        EMERALD_CLICKED("Emerald Clicked")
    }

    fun trackAccoladeMenuViewed(postId: String, source: MenuViewedSource, numPostAccolades: Int) {
        log("Menu Viewed", mapOf("Post Id" to postId, "Source" to source.value, "Post Accolades" to numPostAccolades))
    }

    fun trackAccoladeGiven(postId: String, accoladeName: String, numPostAccolades: Int) {
        log("Given", mapOf("Post Id" to postId, "Accolade" to accoladeName, "Post Accolades" to numPostAccolades))
    }

    fun trackAccoladeChanged(postId: String, oldAccoladeName: String, newAccoladeName: String) {
        log("Changed", mapOf("Post Id" to postId, "Old Accolade" to oldAccoladeName, "New Accolade" to newAccoladeName))
    }

    private fun log(type: String, attributes: Map<String, Any>) {
        // The tracker is looked up through Koin on each call, so a missing definition shows up
        // only when an event is logged; JSONObject keeps the map's keys as attribute names.
        get<DataAnalyticsTracker>().logEvent("Accolades", type, JSONObject(attributes))
    }
}
