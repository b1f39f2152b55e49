/*
 * Logs a "Headliner Dismissed" event under the "Brand" category. The event carries a JSON payload
 * whose only key holds the given campaign id. The tracker is resolved from Koin before sending.
 */
package com.fenbelio.mobile.engine.analytics

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.json.JSONObject

private const val CATEGORY_STRING = "Brand"
private const val EVENT_HEADLINER_DISMISSED = "Headliner Dismissed"

private const val PROPERTY_IDENTIFIER = "Identifier"

/**
 * A helper for submitting tracking events related to smart ads.
 */
object SmartAdAnalytics : KoinComponent {
    fun trackHeadlinerDismissed(campaignId: Any) {
        // A new tracker is looked up from Koin on every call, with no qualifier and no parameters.
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
            CATEGORY_STRING,
            EVENT_HEADLINER_DISMISSED,
            JSONObject(
                mapOf(
                    PROPERTY_IDENTIFIER to campaignId,
                )
            )
        )
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }
}
