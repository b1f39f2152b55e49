package com.fenbelio.mobile.newpostdetail.detail.data.repository

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import io.reactivex.rxjava3.core.Single

/**
 * The posts shown below a post: posts like it, and other posts of its author.
 */
interface PostRecirculationRepository {
    fun fetchSimilarPosts(postId: String): Single<UseCaseResult<List<PostModel>, String>>

    fun fetchCreatorPosts(username: String, page: Int): Single<UseCaseResult<List<PostRecirculationModel>, String>>
}
