/*
 * Maps content controls JSON to an on/off switch plus a list of blocked category names, disabled
 * and empty by default.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class ContentControlsSettings(
    @Json(name = "enabled") var enabled: Boolean = false,
    @Json(name = "blockedCategories") var blockedCategories: List<String> = emptyList(),
) {

    companion object {
        const val FIREBASE_KEY = "content_controls_prompt"
    }
}
