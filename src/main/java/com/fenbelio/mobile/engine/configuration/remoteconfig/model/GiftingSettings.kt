/*
 * Moshi-mapped gifting settings: a native-dialog flag, off by default, and an entry point URL.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class GiftingSettings(
    @Json(name = "native_gift_dialog")
    var nativeGiftDialog: Boolean = false,

    @Json(name = "persistent_entry_point_url")
    var persistentEntryPointUrl: String = "https://app.example/emerald"
) {
  companion object {
    /**
     * Remote config key for this settings object.
     */
    const val FIREBASE_KEY = "gifting_settings"
  }
}
