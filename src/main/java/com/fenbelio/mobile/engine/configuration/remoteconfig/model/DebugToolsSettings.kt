/*
 * Holds two Moshi-mapped debug switches, both off by default, and the key string in the companion
 * that goes with them.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

class DebugToolsSettings {

    @Json(name = "anr_watchdog")
    var anrWatchdogEnabled: Boolean = false

    @Json(name = "no_ads_subscription_should_restart")
    var noAdsSubscriptionShouldRestart: Boolean = false

    companion object {
        const val FIREBASE_KEY: String = "tools_debug_settings"
    }
}
