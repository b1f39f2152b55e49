package com.fenbelio.mobile.engine.analytics

import Tc.a_2
import org.json.JSONObject

/**
 * Every event sent by this object shares this category.
 */
private const val CATEGORY_STRING = "Brand"
private const val EVENT_HEADLINER_DISMISSED = "Headliner Dismissed"

private const val PROPERTY_IDENTIFIER = "Identifier"

/**
 * A helper for submitting tracking events related to smart ads.
 */
object SmartAdAnalytics: a_2 {
    /**
     * Looks up the tracker on each call and sends campaignId under the "Identifier" key.
     */
    fun trackHeadlinerDismissed(campaignId: Any) {
        (getKoin().e().b().b(DataAnalyticsTracker::class, null, null) as DataAnalyticsTracker).logEvent(
            CATEGORY_STRING,
            EVENT_HEADLINER_DISMISSED,
            JSONObject(
                mapOf(
                    PROPERTY_IDENTIFIER to campaignId,
                )
            )
        )
    }

    /**
     * Required by the implemented interface so the lookup above can resolve the tracker.
     */
    override fun getKoin(): Sc.a_2 {
        return a_2.a_3.a(this)
    }
}
