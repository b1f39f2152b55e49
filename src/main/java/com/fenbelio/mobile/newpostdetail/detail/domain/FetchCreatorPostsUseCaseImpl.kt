/*
 * Fetches one page of an author's posts by delegating to the recirculation repository. The
 * repository's Single already carries a UseCaseResult with a String error, so nothing is mapped or
 * scheduled here.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostRecirculationRepository
import io.reactivex.rxjava3.core.Single

class FetchCreatorPostsUseCaseImpl(
    private val postRecirculationRepository: PostRecirculationRepository
) : FetchCreatorPostsUseCase {

    override fun execute(username: String, page: Int): Single<UseCaseResult<List<PostRecirculationModel>, String>> =
        postRecirculationRepository.fetchCreatorPosts(username, page)
}
