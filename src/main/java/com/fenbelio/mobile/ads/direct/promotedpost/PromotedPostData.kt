/*
 * Holds the display-ready fields of a promoted post: its label, video call-to-action text and
 * link, and event pixels keyed by non-null strings.
 */
package com.fenbelio.mobile.ads.direct.promotedpost

const val PP_IMPRESSION_KEY = "IMPRESSION_POST"

data class PromotedPostData(
    val hash: String,
    val advertiser: String,
    val title: String,
    val isAlbum: Boolean,
    val label: String,
    val isCommentingEnabled: Boolean,
    val isVideo: Boolean,
    val eventPixels: Map<String, String>,
    val videoCtaText: String?,
    val videoCtaLink: String?,
)
