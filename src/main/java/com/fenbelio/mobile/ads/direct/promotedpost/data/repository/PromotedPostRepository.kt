/*
 * Declares suspend operations for loading promoted posts, with refresh and announcements flags,
 * and for reading, recording and wiping per-post impressions.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.repository

import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostImpressionModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostModel

/**
 * Interface for getting promoted-post data
 */
interface PromotedPostRepository {

    /**
     * Get promoted posts
     */
    suspend fun getPromotedPostList(forceUpdate: Boolean, onlyAnnouncements: Boolean): Result<List<PromotedPostModel>>

    suspend fun getPromotedPostImpressions(): Result<Map<String, PromotedPostImpressionModel>>

    /**
     * The caller supplies the last-viewed time for the post identified by hash.
     */
    suspend fun trackPromotedPostImpression(hash: String, lastTimeViewed: Long)

    suspend fun clearAllPromotedPostImpressions()
}
