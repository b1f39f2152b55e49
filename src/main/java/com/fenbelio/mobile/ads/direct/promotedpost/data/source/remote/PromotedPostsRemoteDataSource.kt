/*
 * Fetches promoted posts through the injected API and converts them to domain models. Impression
 * operations are not kept remotely and return neutral values.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote

import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostImpressionModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.PromotedPostsDataSource
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api.PromotedPostApi
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api.PromotedPostApiModel
import com.fenbelio.mobile.common.kotlin.mapToResult

/**
 * Data source that fetches promoted-posts data from Imgur API
 */
class PromotedPostsRemoteDataSource(val api: PromotedPostApi) : PromotedPostsDataSource {

    override suspend fun getPromotedPosts(onlyAnnouncements: Boolean): Result<List<PromotedPostModel>> {
        // Null entries and entries with a null or empty hash are dropped before conversion. A null
        // list becomes empty, and mapCatching turns conversion exceptions into a failure.
        return api.fetchPromotedPosts(onlyAnnouncements).mapToResult().mapCatching { value ->
                value?.filterNotNull()?.filter { model -> !model.hash.isNullOrEmpty() }
                    ?.map { model -> PromotedPostApiModel.toPromotedPostModel(model) } ?: emptyList()
        }
    }

    /**
     * Nothing is recorded remotely, so there are never impressions to return.
     */
    override suspend fun getPromotedPostImpressions(): Result<List<PromotedPostImpressionModel>> {
        return Result.success(emptyList())
    }

    /**
     * Always reports success with true, since nothing is stored remotely to clear.
     */
    override suspend fun clearPromotedPostImpression(hash: String): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun registerPromotedPostImpression(impressionModel: PromotedPostImpressionModel) {
        // Not registered remotely
    }

    override suspend fun clearAllPromotedPostImpressions() {
        // Not registered remotely
    }
}
