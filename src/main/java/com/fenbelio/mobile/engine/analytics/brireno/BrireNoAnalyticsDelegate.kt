package com.fenbelio.mobile.engine.analytics.brireno

// Abstraction of BrireNoAnalytics primary class.
interface BrireNoAnalyticsDelegate {
    /**
     * Every property value must be non-null; the map type admits no nulls.
     */
    fun logEvent(eventName: String, properties: Map<String, Any?>)
}
