/*
 * Logs a single "Viewed" event with no properties under the "Feed" category, through the
 * application component's amplitude() logger.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication

class FeedAnalytics private constructor() {
    companion object {
        private const val CATEGORY_NAME = "Feed"
        private const val EVENT_NAME_VIEWED = "Viewed"

        @JvmStatic
        fun onFeedViewed() {
            ImgurApplication.component().amplitude()
                    .logEvent(CATEGORY_NAME, EVENT_NAME_VIEWED)
        }
    }
}
