/*
 * Fetches the posts like a given post by delegating to the recirculation repository, whose Single
 * already carries a UseCaseResult; the result passes through unchanged.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRecirculationRepository
import io.reactivex.rxjava3.core.Single

class FetchSimilarPostsUseCaseImpl(
    private val postRecirculationRepository: PostRecirculationRepository
) : FetchSimilarPostsUseCase {

    override fun execute(postId: String): Single<UseCaseResult<List<PostModel>, String>> =
        postRecirculationRepository.fetchSimilarPosts(postId)
}
