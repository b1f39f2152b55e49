package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import io.reactivex.rxjava3.core.Single

interface FetchCreatorPostsUseCase {

    /** A page of the author's posts; a failure carries its message. */
    fun execute(username: String, page: Int): Single<UseCaseResult<List<PostRecirculationModel>, String>>
}
