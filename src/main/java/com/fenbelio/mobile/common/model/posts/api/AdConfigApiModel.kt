/*
 * Carries ad settings as Moshi maps them: an on/off switch, a show level, two unsafe-flag lists
 * and an optional NSFW score held as text.
 */
package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

data class AdConfigApiModel(
    @Json(name = "show_ads")
    var showAds: Boolean = true,
    @Json(name = "wall_unsafe_flags")
    var wallUnsafeFlags: List<String> = emptyList(),
    @Json(name = "show_ad_level")
    var showAdLevel: Int = 2,
    @Json(name = "unsafe_flags")
    var unsafeFlags: List<String> = emptyList(),
    @Json(name = "nsfw_score")
    var nsfwScore: String? = null
)
