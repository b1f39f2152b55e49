package com.fenbelio.mobile.ads.direct.promotedpost.legacy

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.fetch.PromotedPost
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.post.AdzerkRequest
import com.fenbelio.mobile.common.kotlin.mapToResult

object PromotedPostFetcher {

    /**
     * Fetches an ad for the given [data]. If [data] is null
     * then returns success w/ null.
     */
    suspend fun fetchPost(data: AdzerkRequest?): Result<PromotedPost?> {
        // A null request returns success(null) without a network call, so callers see "no ad"
        // rather than a failure.
        if (data == null) return Result.success(null)

        val api = ImgurApplication.component().promotedPostApi()

        val response = api.fetchAd(data)
        return mapToResult(response)
    }

}
