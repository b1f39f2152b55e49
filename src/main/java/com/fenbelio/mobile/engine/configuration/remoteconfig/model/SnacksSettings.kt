/*
 * Holds one Moshi-mapped flag that defaults to true. As a plain class, its instances compare by
 * identity.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

class SnacksSettings {
    @Json(name = "override_global_with_sound_on")
    var overrideGlobalWithSoundOn: Boolean = true

    companion object {
        const val FIREBASE_KEY = "snacks_settings"
    }
}
