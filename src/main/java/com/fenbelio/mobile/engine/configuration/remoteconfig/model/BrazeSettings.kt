/*
 * A settings object that Moshi fills from JSON, where most_viral_viewed_event_trigger sets
 * mostViralViewedCountTrigger, which defaults to 20.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class BrazeSettings(
    @Json(name = "most_viral_viewed_event_trigger")
    var mostViralViewedCountTrigger: Int = MOST_VIRAL_VIEWED_EVENT_TRIGGER_DEFAULT
) {
    companion object {
        const val MOST_VIRAL_VIEWED_EVENT_TRIGGER_DEFAULT = 20

        const val FIREBASE_KEY = "braze_settings"
    }
}
