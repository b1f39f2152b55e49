/*
 * Plain model for one post's custom data in an ad fetch response, read through Moshi: each @Json
 * name ties a JSON key to a mutable property, and the initial values (null, 0, false, empty list)
 * stay when a key is absent. customPx keeps the raw encoded string, and customPxUrls turns it into
 * a list through encodedJsonToStringList each time it is read. isPromotedVideo is derived from
 * adType. toString prints most fields and shows the decoded customPx list rather than the raw
 * string.
 */
package com.fenbelio.mobile.engine.ads.model.fetch

import com.squareup.moshi.Json

class CustomData {
    @Json(name = "title")
    var title: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "size")
    var size: Int = 0

    @Json(name = "hash")
    var hash: String? = null

    @Json(name = "album_cover")
    var albumCover: String? = null

    /**
     * Width and height arrive as strings, not numbers, so callers must parse them before doing
     * arithmetic.
     */
    @Json(name = "album_cover_width")
    var albumCoverWidth: String? = null

    @Json(name = "album_cover_height")
    var albumCoverHeight: String? = null

    @Json(name = "points")
    var points: Int = 0

    @Json(name = "views")
    var views: Int = 0

    @Json(name = "account_url")
    var accountUrl: String? = null

    @Json(name = "account_id")
    var accountId: String? = null

    @Json(name = "animated")
    var animated: Int = 0

    @Json(name = "looping")
    var looping: Int = 0

    @Json(name = "is_album")
    var album: Boolean = false

    /**
     * Private, so within this class only toString reads it.
     */
    @Json(name = "isAnnouncement")
    private var announcement: Boolean = false

    @Json(name = "isAd")
    var ad: Boolean = false

    @Json(name = "ad_type")
    var adType: String? = null

    @Json(name = "comments_disabled")
    var commentsDisabled: Boolean = false

    @Json(name = "ext")
    var ext: String? = null

    /**
     * Typed Any? so the JSON value may be of any type; toString prints it with its own toString.
     */
    @Json(name = "mimetype")
    var mimetype: Any? = null

    @Json(name = "thumbnail_json")
    var thumbnailJson: ThumbnailJson? = null

    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    @Json(name = "encoded")
    var encoded: List<String> = ArrayList()

    /**
     * Holds URL-encoded JSON text; read the decoded list through customPxUrls instead.
     */
    @Json(name = "customPx")
    var customPx: String? = null

    @Json(name = "video_cta_title")
    var videoCtaTitle: String? = null

    @Json(name = "video_cta_url")
    var videoCtaUrl: String? = null

    /**
     * Computed on each read from whatever customPx holds at that moment.
     */
    val customPxUrls
        get() = customPx?.encodedJsonToStringList() ?: emptyList()

    /**
     * Exact, case-sensitive match on "video"; a null or differently cased adType gives false.
     */
    val isPromotedVideo: Boolean
        get() = AD_TYPE_VIDEO == adType

    override fun toString(): String {
        // Building this string decodes and parses customPx through customPxUrls, so printing has
        // that cost; album, ad, adType and encoded are left out of the output.
        return "CustomData{" +
            "hash='" + hash + '\''.toString() +
            ", title='" + title + '\''.toString() +
            ", description='" + description + '\''.toString() +
            ", albumCover='" + albumCover + '\''.toString() +
            ", albumCoverWidth='" + albumCoverWidth + '\''.toString() +
            ", albumCoverHeight='" + albumCoverHeight + '\''.toString() +
            ", videoCtaTitle='" + videoCtaTitle + '\''.toString() +
            ", videoCtaUrl='" + videoCtaUrl + '\''.toString() +
            ", points=" + points +
            ", views=" + views +
            ", ext='" + ext + '\''.toString() +
            ", size=" + size +
            ", mimetype=" + mimetype +
            ", animated=" + animated +
            ", looping=" + looping +
            ", accountUrl='" + accountUrl + '\''.toString() +
            ", accountId='" + accountId + '\''.toString() +
            ", customPx='" + customPxUrls + '\''.toString() +
            ", thumbnailJson=" + thumbnailJson +
            ", commentsDisabled=" + commentsDisabled +
            ", isAnnouncement=" + announcement +
            '}'.toString()
    }

    companion object {
        /**
         * value for ad_type indicating that this is a promoted video.
         */
        private const val AD_TYPE_VIDEO = "video"
    }
}
