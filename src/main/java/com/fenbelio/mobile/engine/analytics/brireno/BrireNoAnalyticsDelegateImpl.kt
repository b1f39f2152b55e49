/*
 * Forwards each logged event with its properties to the BrireNoAnalytics singleton, which is
 * initialized with the given context when this delegate is built.
 */
package com.fenbelio.mobile.engine.analytics.brireno

import ai.brireno.medialabanalytics.BrireNoAnalytics
import android.content.Context

class BrireNoAnalyticsDelegateImpl(context: Context) : BrireNoAnalyticsDelegate{

    private val instance : BrireNoAnalytics get() = BrireNoAnalytics.getInstance()

    init {
        instance.initialize(context)
    }

    override fun logEvent(eventName: String, properties: Map<String, Any?>) {
        instance.trackEvent(eventName, properties)
    }
}
