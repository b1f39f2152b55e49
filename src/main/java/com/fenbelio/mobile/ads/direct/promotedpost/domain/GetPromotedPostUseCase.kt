/*
 * Picks the first promoted post in the repository list that passes frequency capping, then loads
 * its post details and returns both as a pair. When the promoted-post feature flag is off, only
 * announcements are requested. Eligibility reads stored impressions through the same repository,
 * and a failure from the list fetch, the mapping or the details lookup comes back as a failed
 * Result.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.domain

import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.repository.PromotedPostRepository
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.core.posts.domain.GetPostDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GetPromotedPostUseCase(
    private val repository: PromotedPostRepository
) : KoinComponent {
    private val getPostDetailsUseCase: GetPostDetailsUseCase = get()

    /**
     * If no post is eligible, mapCatching gives a successful null, so the early return builds a
     * failure with a generic Throwable, while a failed fetch keeps its own exception.
     */
    suspend operator fun invoke(forceUpdate: Boolean = false): Result<Pair<PromotedPostData, PostModel?>> {
        return repository.getPromotedPostList(
            forceUpdate = forceUpdate,
            onlyAnnouncements = !AdsFeatureFlags.isPPEnabled()
        )
            .mapCatching { promotedPostModelResponse ->
                promotedPostModelResponse.firstOrNull { promotedPost ->
                    isPromotedPostEligibleToDisplay(promotedPost)
                }?.toPromotedPost()
            }
            .let { promotedPostDataResult ->
                // check if we have promoted post data to proceed.
                val promotedPostData = promotedPostDataResult.getOrNull() ?: return Result.failure(
                    exception = promotedPostDataResult.exceptionOrNull()
                        ?: Throwable("Promoted post data is null")
                )

                // Get post details.
                val postDetailResponse = getPostDetailsUseCase.invoke(
                    postId = promotedPostData.hash,
                    isAlbum = promotedPostData.isAlbum
                )

                // return a Pair of promoted post data and its details.
                postDetailResponse.mapCatching {
                    // For video posts, mark the post details as a promoted video
                    val postDetails =
                        if (promotedPostData.isVideo) it?.copy(isPromotedVideo = true) else it
                    // Details may be null and the pair is still returned; a failed details lookup
                    // passes through mapCatching unchanged.
                    promotedPostData to postDetails
                }
            }
    }

    /**
     * Impressions are fetched again for each candidate, and a failed read counts as no
     * impressions, which makes every post eligible.
     */
    private suspend fun isPromotedPostEligibleToDisplay(promotedPost: PromotedPostModel): Boolean {
        // Retrieve impression data of each promoted post
        val promotedPostImpressions = repository.getPromotedPostImpressions().getOrElse { emptyMap() }
        val promotedPostImpression = promotedPostImpressions[promotedPost.hash]

        val isFreqCapFulfilled =
            if (promotedPostImpression == null) {
                true
            } else {
                // Example: freqCapping 3, viewedCount 2, freqCapDurationInMillis 60000 and a last
                // view 90000 ms ago gives true; with viewedCount 3 it gives false.
                promotedPostImpression.viewedCount < promotedPost.freqCapping &&
                    System.currentTimeMillis() - promotedPostImpression.lastTimeViewed >=
                    promotedPost.freqCapDurationInMillis
            }

        // A freqCapping of 0 turns capping off, so the post is shown whatever its stored
        // impressions are.
        val isViewedWithinDuration =
            promotedPostImpression == null ||
                promotedPost.freqCapping == 0 ||
                isFreqCapFulfilled

        return isViewedWithinDuration
    }
}
