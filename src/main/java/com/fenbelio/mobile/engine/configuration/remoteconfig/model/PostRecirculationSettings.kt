/*
 * Holds post recirculation settings read by Moshi from JSON, defaulting to disabled, not full
 * width and no item cap.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class PostRecirculationSettings(
    @Json(name = "isEnabled")
    var enabled: Boolean = false,

    @Json(name = "fullWidth")
    var fullWidth: Boolean = false,

    @Json(name = "maxItems")
    var maxItems: Int = UNLIMITED_RECIRCULATION
) {
    companion object {
        const val FIREBASE_KEY = "post_recirculation_settings"
        /**
         * A negative sentinel for maxItems meaning no cap on items.
         */
        const val UNLIMITED_RECIRCULATION = -1
    }
}
