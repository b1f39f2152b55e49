/*
 * Holds how often ads appear in post content, taken from JSON and zero when absent.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class PostContentAdSettings(
    @Json(name = "ad_frequency") var adFrequency: Int = 0
) {
    companion object {
        const val FIREBASE_KEY = "post_content_ad_settings"
    }
}
