/*
 * Holds one promoted post as read from JSON and maps it to PromotedPostModel. The mapping requires
 * hash, cover id, title and account url, inverts the commenting flag and resolves the ad type. It
 * also turns the event_pixels string into an id-to-url map by passing it through decode and then
 * parsing it as a JSON list.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api

import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostType
import com.fenbelio.mobile.common.kotlin.decode
import com.squareup.moshi.Json
import java.io.IOException

/**
 * Every field has a default, so an absent JSON key leaves null, false or 0.
 */
data class PromotedPostApiModel(
    @Json(name = "hash") var hash: String? = null,
    @Json(name = "cover_id") var coverId: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "is_album") var isAlbum: Boolean = false,
    @Json(name = "account_url") var accountUrl: String? = null,
    @Json(name = "is_announcement") var isAnnouncement: Boolean = false,
    @Json(name = "is_commenting_disabled") var isCommentingDisabled: Boolean = false,
    @Json(name = "ad_type") var adType: String? = null,
    @Json(name = "event_pixels") var eventPixels: String? = null,
    @Json(name = "freq_cap") var freqCapping: Int = 0,
    @Json(name = "freq_cap_duration") var freqCapDurationInMillis: Long = 0L,
    @Json(name = "button_text") var buttonText: String? = null,
    @Json(name = "button_clickthrough") var buttonClickthrough: String? = null,
) {
    companion object {
        /**
         * A null required field throws from !!, and parsing the pixel JSON can throw. A missing or
         * empty pixel string gives an empty map. When two pixels share an id, associate keeps the
         * later url.
         */
        @Throws(IOException::class)
        fun toPromotedPostModel(apiModel: PromotedPostApiModel): PromotedPostModel {
            // API values are nullable; hash, cover id, title and account url are required here
            // and a missing one throws.
            return PromotedPostModel(
                hash = apiModel.hash!!,
                coverId = apiModel.coverId!!,
                title = apiModel.title!!,
                isAlbum = apiModel.isAlbum,
                accountUrl = apiModel.accountUrl!!,
                isAnnouncement = apiModel.isAnnouncement,
                isCommentingEnabled = !apiModel.isCommentingDisabled,
                adType = PromotedPostType.fromString(apiModel.adType),
                eventPixels = convertStringToEventPixelList(apiModel.eventPixels?.decode())
                    .associate { it.id to it.url },
                freqCapping = apiModel.freqCapping,
                freqCapDurationInMillis = apiModel.freqCapDurationInMillis,
                ctaText = apiModel.buttonText,
                ctaClickthrough = apiModel.buttonClickthrough,
                eventMap = HashMap()
            )
        }
    }
}
