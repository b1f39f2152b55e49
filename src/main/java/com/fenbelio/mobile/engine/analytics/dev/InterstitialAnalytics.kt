/*
 * Logs Firebase Analytics events for interstitial ads. One event fires when an interstitial
 * becomes eligible and carries an attempt count. Another fires when an interstitial is shown and
 * carries its type. The analytics instance is fetched from the application component on each call.
 */
package com.fenbelio.mobile.engine.analytics.dev

import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication

class InterstitialAnalytics {
    fun trackEligible(attempts: Int = 0) {
        val analytics = ImgurApplication.component().firebaseAnalytics()
        analytics.logEvent(INTERSTITIAL_ELIGIBLE_EVENT, Bundle().apply {
            putInt(INTERSTITIAL_ATTEMPTS_PARAM, attempts)
        })
    }

    fun trackViewed(type: InterstitialType) {
        val analytics = ImgurApplication.component().firebaseAnalytics()
        analytics.logEvent(INTERSTITIAL_VIEWED_EVENT, Bundle().apply {
            putString(INTERSTITIAL_TYPE_PARAM, type.name)
        })
    }

    /**
     * Constant names are sent as they stand through name, so renaming an entry changes the logged
     * interstitial_type value.
     */
    enum class InterstitialType {
        promotedPost,
        applovin
    }

    companion object {
        private const val INTERSTITIAL_ELIGIBLE_EVENT: String = "interstitial_eligible"
        private const val INTERSTITIAL_VIEWED_EVENT: String = "interstitial_viewed"

        private const val INTERSTITIAL_TYPE_PARAM: String = "interstitial_type"
        private const val INTERSTITIAL_ATTEMPTS_PARAM: String = "attempts"
    }
}
