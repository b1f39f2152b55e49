/*
 * Tracks, for one post hash, its view count and last view time.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data

data class PromotedPostImpressionModel(
    val hash: String,
    val viewedCount: Int,
    val lastTimeViewed: Long,
)
