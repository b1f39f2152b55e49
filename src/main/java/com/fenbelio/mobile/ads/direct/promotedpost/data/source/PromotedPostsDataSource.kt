/*
 * This contract is shared by the local and remote promoted-post sources. The local one stores
 * impressions and the remote one fetches posts, and each answers the other's operations with
 * neutral defaults.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.source

import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostImpressionModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostModel

/**
 * Main entry point for accessing promoted-posts data
 */
interface PromotedPostsDataSource {
    suspend fun getPromotedPosts(onlyAnnouncements: Boolean): Result<List<PromotedPostModel>>
    suspend fun getPromotedPostImpressions(): Result<List<PromotedPostImpressionModel>>
    suspend fun clearPromotedPostImpression(hash: String): Result<Boolean>
    suspend fun registerPromotedPostImpression(impressionModel: PromotedPostImpressionModel)
    suspend fun clearAllPromotedPostImpressions()
}
