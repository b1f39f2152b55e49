package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

/**
 * The "ad_tile" of a post. Strings and lists may be null; numbers and flags default to zero/false.
 */
data class AdTileApiModel(
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "ad_type")
    var adType: Int = 0,
    @Json(name = "ad_url")
    var adUrl: String? = null,
    @Json(name = "width")
    var width: Int = 0,
    @Json(name = "height")
    var height: Int = 0,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "animated")
    var animated: Boolean = false,
    @Json(name = "nsfw")
    var mature: Boolean = false,
    @Json(name = "account_url")
    var accountUrl: String? = null,
    @Json(name = "account_id")
    var accountId: Long = 0,
    @Json(name = "has_sound")
    var hasSound: Boolean = false,
    @Json(name = "link")
    var link: String? = null,
    @Json(name = "impression_pixels")
    var impressionPixels: List<String>? = null,
    @Json(name = "interactions")
    var interactions: List<AdInteractionApiModel>? = null
)
