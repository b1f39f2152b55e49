package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

/**
 * The ad tile of a legacy gallery item ("ad_tile"); GalleryItemApiModel copies its fields over its
 * own. Every field has a default, so an empty tile can hold interactions alone.
 */
data class AdTile(
    @Json(name = "id") var id: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "animated") var animated: Boolean = false,
    @Json(name = "width") var width: Int = 0,
    @Json(name = "height") var height: Int = 0,
    @Json(name = "size") var size: Long = 0,
    @Json(name = "nsfw") var nsfw: Boolean? = null,
    @Json(name = "account_url") var accountUrl: String? = null,
    @Json(name = "account_id") var accountId: Long? = null,
    @Json(name = "has_sound") var hasSound: Boolean = false,
    @Json(name = "ad_type") var adType: Int = 0,
    @Json(name = "ad_url") var adUrl: String? = null,
    @Json(name = "link") var link: String? = null,
    @Json(name = "mp4") var mp4: String? = null,
    @Json(name = "mp4_size") var mp4Size: Long = 0,
    @Json(name = "gifv") var gifv: String? = null,
    @Json(name = "impression_pixels") var impressionPixels: List<String>? = null,
    @Json(name = "interactions") var interactions: List<AdInteraction>? = null
)
