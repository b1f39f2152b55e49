/*
 * Describes a promoted post with frequency-capping and call-to-action fields. toPromotedPost maps
 * it into PromotedPostData, picks a localized label from isAnnouncement, sets isVideo only for
 * PromotedPostType.VIDEO, and drops pixel pairs with a null key or value.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data

import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.util.StringUtils

data class PromotedPostModel(
    val hash: String,
    val coverId: String,
    val title: String,
    val isAlbum: Boolean,
    val accountUrl: String,
    val isAnnouncement: Boolean,
    val isCommentingEnabled: Boolean,
    val adType: PromotedPostType,
    val eventPixels: Map<String?, String?>,
    val freqCapping: Int,
    val freqCapDurationInMillis: Long,
    val ctaText: String?,
    val ctaClickthrough: String?,
    val eventMap: Map<Int, String>,
) {
    /**
     * Declared in the body, so it stays mutable and is left out of equals, hashCode, toString and
     * copy.
     */
    var listPosition: Int = 0

    fun toPromotedPost(): PromotedPostData {
        // If the lookup returns null, label!! below throws.
        val label = if (isAnnouncement) {
            StringUtils.getStringFromRes(R.string.announcement_post)
        } else {
            StringUtils.getStringFromRes(R.string.promoted_post)
        }
        // coverId, the frequency-capping fields and eventMap are not carried over, and accountUrl
        // becomes advertiser.
        return PromotedPostData(
            hash = hash,
            advertiser = accountUrl,
            title = title,
            isAlbum = isAlbum,
            label = label!!,
            isCommentingEnabled = isCommentingEnabled,
            isVideo = PromotedPostType.VIDEO == adType,
            // copies the pixels into a new map, leaving out entries with a missing key or value
            eventPixels = eventPixels.mapNotNull { (key, value) ->
                if (key != null && value != null) key to value else null
            }.toMap(),
            videoCtaText = ctaText,
            videoCtaLink = ctaClickthrough,
        )
    }
}
