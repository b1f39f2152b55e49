/*
 * Holds the post recirculation carousel settings, read by Moshi from JSON: disabled with ten items
 * unless set.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class PostRecirculationCarouselSettings(
    @Json(name = "isEnabled")
    var enabled: Boolean = false,

    @Json(name = "maxItems")
    var maxItems: Int = 10
) {
    companion object {
        const val FIREBASE_KEY = "post_recirculation_carousel_settings"
    }
}
