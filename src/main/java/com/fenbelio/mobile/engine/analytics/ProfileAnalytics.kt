/*
 * Reports profile screen events to the DataAnalyticsTracker looked up from Koin, all under the
 * "Profile" category. Each function builds a property map, wraps it in a JSONObject and logs it in
 * one call. No state is kept between calls, so they can be made in any order.
 */
package com.fenbelio.mobile.engine.analytics

import kotlin.jvm.JvmStatic
import org.json.JSONObject
import org.koin.core.component.KoinComponent

object ProfileAnalytics : KoinComponent {
    private val EVENT_CATEGORY_PROFILE = "Profile"
    private val EVENT_NAME_VIEWED = "Viewed"
    private val EVENT_PROPERTY_WAS_CURRENT = "Was Current"
    private val EVENT_PROPERTY_SOURCE = "Source"

    private val EVENT_NAME_TAB_CHANGED = "Tab Changed"
    private val EVENT_PROPERTY_TAB_TYPE = "Type"
    const val EVENT_PROPERTY_ABOUT = "About"

    private val EVENT_SPECIAL_LINK_CLICKED = "Specialty Link Clicked"

    @JvmStatic fun logProfileTabChanged(tabType: String) {
        val properties = hashMapOf<String, Any>()
        properties[EVENT_PROPERTY_TAB_TYPE] = tabType
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(EVENT_CATEGORY_PROFILE, EVENT_NAME_TAB_CHANGED, JSONObject(properties))

    }

    /**
     * Was Current is always sent. Source is added only when it is non-null, so a null source gives
     * an event with a single property rather than a null value.
     */
    @JvmStatic fun logProfileViewed(wasCurrent: Boolean, source: String?) {
        val properties = hashMapOf<String, Any>()
        properties[EVENT_PROPERTY_WAS_CURRENT] = wasCurrent
        if (source != null) {
            properties[EVENT_PROPERTY_SOURCE] = source
        }
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(EVENT_CATEGORY_PROFILE, EVENT_NAME_VIEWED, JSONObject(properties))
    }

    /**
     * Uses the logEvent overload that takes no properties payload.
     */
    @JvmStatic fun logSpecialLinkClicked() {
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(EVENT_CATEGORY_PROFILE,
            EVENT_SPECIAL_LINK_CLICKED)
    }

}
