/*
 * Contract for loading a page of gallery posts as one result: either the posts paired with a
 * has-results flag, or an error string.
 */
package com.fenbelio.mobile.gallery.posts.domain

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1

interface FetchPostsUseCase {
    /**
     * Only refresh has no default value.
     */
    fun execute(
        request: GalleryRequestV1,
        additionalHeaders: Map<String, String>? = null,
        refresh: Boolean,
        useCache: Boolean = true,
        hasAds: Boolean = false
    ): Single<UseCaseResult<Pair<List<NewPostModel>, Boolean>, String>> // pair in result is <data, hasResults>
}
