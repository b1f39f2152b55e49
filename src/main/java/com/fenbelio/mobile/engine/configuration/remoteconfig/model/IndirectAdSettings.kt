/*
 * Holds three indirect-ad settings parsed from JSON through @Json snake_case keys; both flags
 * default to false and the whitelist to an empty list, with a companion key constant.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class IndirectAdSettings(
    @Json(name = "uses_wall_unsafe_flags_as_nsfw")
    var usesWallUnsafeFlagsAsNsfw: Boolean = false,
    @Json(name = "whitelisted_unsafe_flags")
    var whitelistedUnsafeFlags: List<String> = ArrayList(),
    @Json(name = "ignores_post_specific_ad_configuration")
    var ignoresPostSpecificAdConfiguration: Boolean = false
) {
    companion object {
        const val FIREBASE_KEY = "indirect_ad_settings"
    }
}
