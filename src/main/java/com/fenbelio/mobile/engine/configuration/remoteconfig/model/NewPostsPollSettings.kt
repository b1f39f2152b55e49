package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * All 'new posts polling' related content controlled by Firebase Remote Config.
 * These values tell the app whether polling is enabled and how often to check
 * the server to see if there are any new posts since the last time it checked.
 **/
open class NewPostsPollSettings {
    @Json(name = "enabled")
    var enabled: Boolean = true

    /**
     * Minutes between checks for new posts; with no remote value, polling is on and runs every 2
     * minutes.
     */
    @Json(name = "interval_minutes")
    var intervalMinutes: Long = 2

    companion object {
        const val FIREBASE_KEY = "spaces_new_post_settings"
    }
}
