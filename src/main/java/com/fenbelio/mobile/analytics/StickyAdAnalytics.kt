/*
 * Logs a single Sticky Footer Ad "Closed" event through the application's Amplitude client, and
 * trackClosed is the only public entry, sending no extra properties.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication

class StickyAdAnalytics {

    companion object {
        private val STICKY_AD_CATEGORY_STRING = "Sticky Footer Ad"

        private val STICKY_AD_EVENT_CLOSED = "Closed"

        private fun trackEvent(event: String) {
            ImgurApplication.component().amplitude().logEvent(STICKY_AD_CATEGORY_STRING, event)
        }

        @JvmStatic
        fun trackClosed() {
            trackEvent(STICKY_AD_EVENT_CLOSED)
        }
    }
}
