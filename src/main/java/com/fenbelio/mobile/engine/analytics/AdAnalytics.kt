/*
 * Logs a single brand analytics event when a headliner is dismissed.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

private const val CATEGORY_STRING = "Brand"
private const val EVENT_HEADLINER_DISMISSED = "Headliner Dismissed"
private const val PROPERTY_IDENTIFIER = "Identifier"

object AdAnalytics : KoinComponent {

    /**
     * Resolves the tracker from Koin on each call and sends campaignId under the Identifier
     * property of the event's JSON payload.
     */
    fun trackHeadlinerDismissed(campaignId: Any) {
        (get<DataAnalyticsTracker>()).logEvent(
            CATEGORY_STRING,
            EVENT_HEADLINER_DISMISSED,
            JSONObject(mapOf(
                PROPERTY_IDENTIFIER to campaignId
            )))
    }

}
