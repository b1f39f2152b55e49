package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import io.reactivex.rxjava3.core.Single

interface FetchSimilarPostsUseCase {

    /** The posts like this one; a failure carries its message. */
    fun execute(postId: String): Single<UseCaseResult<List<PostModel>, String>>
}
