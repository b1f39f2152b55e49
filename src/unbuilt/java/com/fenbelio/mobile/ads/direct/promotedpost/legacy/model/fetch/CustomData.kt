/*
 * Holds the custom fields of a promoted post as mutable properties that Moshi fills by the JSON
 * key in each @Json annotation. Number and boolean fields start at zero or false, encoded starts
 * as an empty list, and the rest start as null. Two computed properties derive the pixel URL list
 * and the video flag from the raw fields. toString builds a debug string from a subset of them.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.fetch

import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.kotlin.encodedJsonToStringList
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
class CustomData {

    @Json(name = "title")
    var title: String? = null

    @Json(name = "hash")
    var hash: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "album_cover")
    var albumCover: String? = null

    /**
     * The JSON key is_album fills album, so the Kotlin name drops the "is" wording used in the
     * payload.
     */
    @Json(name = "is_album")
    var album: Boolean = false

    /**
     * Width and height arrive as strings, so callers must convert them before using them as sizes.
     */
    @Json(name = "album_cover_width")
    var albumCoverWidth: String? = null

    @Json(name = "album_cover_height")
    var albumCoverHeight: String? = null

    @Json(name = "video_cta_title")
    var videoCtaTitle: String? = null

    @Json(name = "video_cta_url")
    var videoCtaUrl: String? = null

    @Json(name = "points")
    var points: Int = 0

    @Json(name = "views")
    var views: Int = 0

    @Json(name = "ext")
    var ext: String? = null

    @Json(name = "size")
    var size: Int = 0

    /**
     * Typed as Any?, so whatever JSON value arrives here is kept in Moshi's generic form, such as
     * a String, Double, List or Map.
     */
    @Json(name = "mimetype")
    var mimetype: Any? = null

    @Json(name = "animated")
    var animated: Int = 0

    @Json(name = "looping")
    var looping: Int = 0

    @Json(name = "account_url")
    var accountUrl: String? = null

    @Json(name = "account_id")
    var accountId: String? = null

    @Json(name = "customPx")
    var customPx: String? = null

    /**
     * Starts as an empty mutable list, so code reading a payload that lacks this key sees no
     * entries rather than null.
     */
    @Json(name = "encoded")
    var encoded: MutableList<String> = ArrayList()

    @Json(name = "thumbnail_json")
    var thumbnailJson: ThumbnailJson? = null

    @Json(name = "comments_disabled")
    var commentsDisabled: Boolean = false

    /**
     * The JSON keys isAd and isAnnouncement are camel case, unlike most keys here, and fill ad and
     * announcement.
     */
    @Json(name = "isAd")
    var ad: Boolean = false

    @Json(name = "isAnnouncement")
    var announcement: Boolean = false

    @Json(name = "ad_type")
    var adType: String? = null

    // Parsed from customPx each time so values set after construction are picked up
    val customPxUrls: List<String>
        get() = customPx?.encodedJsonToStringList() ?: emptyList()

    /**
     * This is a case-sensitive match against AD_TYPE_VIDEO: "video" gives true, while "Video" or a
     * null adType gives false.
     */
    val isPromotedVideo: Boolean
        get() = AD_TYPE_VIDEO == adType

    /**
     * The customPx entry shows the parsed list from customPxUrls rather than the raw string.
     * album, encoded, ad and adType are not included.
     */
    override fun toString(): String {
        return "CustomData{" +
                "hash='" + hash + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", albumCover='" + albumCover + '\'' +
                ", albumCoverWidth='" + albumCoverWidth + '\'' +
                ", albumCoverHeight='" + albumCoverHeight + '\'' +
                ", videoCtaTitle='" + videoCtaTitle + '\'' +
                ", videoCtaUrl='" + videoCtaUrl + '\'' +
                ", points=" + points +
                ", views=" + views +
                ", ext='" + ext + '\'' +
                ", size=" + size +
                ", mimetype=" + mimetype +
                ", animated=" + animated +
                ", looping=" + looping +
                ", accountUrl='" + accountUrl + '\'' +
                ", accountId='" + accountId + '\'' +
                ", customPx='" + customPxUrls + '\'' +
                ", thumbnailJson=" + thumbnailJson +
                ", commentsDisabled=" + commentsDisabled +
                ", isAnnouncement=" + announcement +
                '}'
    }

    companion object {
        private const val AD_TYPE_VIDEO = "video"
    }
}
