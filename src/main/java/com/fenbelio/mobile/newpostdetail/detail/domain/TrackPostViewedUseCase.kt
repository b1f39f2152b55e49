/*
 * Sends post views to the repository, but only for users eligible for the 2024 event.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.aprilfools.util.AprilFoolsUtil
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepository

class TrackPostViewedUseCase(
    private val postRepo: PostRepository,
) {
    /**
     * Track when a user views a post.
     */
    suspend operator fun invoke(postId: String): Result<Boolean> {
        // Ineligible users get success(true) with no repository call.
        if (!AprilFoolsUtil.isUserEligibleFor2024Event()) {
            return Result.success(true)
        }

        return postRepo.trackPostView(postId)
    }
}
