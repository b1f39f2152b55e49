/*
 * Remote config value stored under FIREBASE_KEY and decoded from snake_case JSON, where missing
 * fields default to false and empty.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class AppUpdateSettings(
    @Json(name = "force_update")
    var forceUpdate: Boolean = false,

    @Json(name = "update_type")
    var updateType: String = ""
) {
    companion object {
        const val FIREBASE_KEY = "app_update_settings"
    }
}
