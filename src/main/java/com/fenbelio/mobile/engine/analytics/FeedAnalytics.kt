/*
 * Logs a property-less Viewed event under the Feed category through the DataAnalyticsTracker,
 * which is resolved from Koin on each call.
 */
package com.fenbelio.mobile.engine.analytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object FeedAnalytics : KoinComponent {

    private const val CATEGORY_NAME = "Feed"
    private const val EVENT_NAME_VIEWED = "Viewed"

    @JvmStatic
    fun onFeedViewed() {
        get<DataAnalyticsTracker>().logEvent(CATEGORY_NAME, EVENT_NAME_VIEWED)
    }

}
