package com.fenbelio.mobile.gallery.accolades.common.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gallery.accolades.common.data.model.PostAccoladesModel
import io.reactivex.rxjava3.core.Single

/**
 * Fetches a post's accolades; a failure comes back as the error message of the result, delivered
 * on the main thread.
 */
interface FetchAccoladesUseCase {
    fun execute(postId: String): Single<UseCaseResult<PostAccoladesModel, String>>
}
