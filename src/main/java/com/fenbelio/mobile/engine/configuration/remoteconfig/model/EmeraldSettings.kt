/*
 * Holds a single nullable provider name, mapped by Moshi from the "provider" JSON field.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class EmeraldSettings(
        @Json(name = "provider")
        var provider: String? = null
) {
    companion object {
        const val FIREBASE_KEY = "emerald_settings"
    }
}
