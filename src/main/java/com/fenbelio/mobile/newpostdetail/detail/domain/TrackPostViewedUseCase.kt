package com.fenbelio.mobile.newpostdetail.detail.domain

//cut: import com.fenbelio.mobile.aprilfools.util.AprilFoolsUtil
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRepository

class TrackPostViewedUseCase(
    private val postRepo: PostRepository,
) {
    /**
     * Track when a user views a post.
     */
    suspend operator fun invoke(postId: String): Result<Boolean> {
        // Ineligible users skip the repository call and still get success(true), so callers see no
        // failure.
//cut:         if (!AprilFoolsUtil.isUserEligibleFor2024Event()) {
//cut:             return Result.success(true)
//cut:         }

        return postRepo.trackPostView(postId)
    }
}
