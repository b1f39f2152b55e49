/*
 * Records a promoted-post impression in three steps: it stores the current time under the post's
 * hash in the repository, fires the IMPRESSION_POST pixel URL when the post has one, and sends a
 * viewed analytics event with the optional video progress.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.domain

import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.ads.direct.promotedpost.data.repository.PromotedPostRepository
import com.fenbelio.mobile.engine.analytics.ImpressionTracker
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics

class TrackPromotedPostImpressionUseCase(private val repository: PromotedPostRepository) {
    private val impressionTracker = ImpressionTracker()

    suspend operator fun invoke(promotedPostData: PromotedPostData, playedVideoDuration: Float? = null) {
        repository.trackPromotedPostImpression(
            hash = promotedPostData.hash,
            lastTimeViewed = System.currentTimeMillis()
        )

        // Posts without this pixel key skip the tracker call, but the stored impression and the
        // analytics event still happen.
        promotedPostData.eventPixels["IMPRESSION_POST"]?.let {
            impressionTracker.fireImpression(
                url = it
            )
        }

        PromotedPostAnalytics.trackViewed(
            hash = promotedPostData.hash,
            advertiser = promotedPostData.advertiser,
            videoProgress = playedVideoDuration
        )
    }
}
