/*
 * Declares the fetch of one gallery page of posts, answered as a Single of UseCaseResult with a
 * String error.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import io.reactivex.rxjava3.core.Single

interface FetchGalleryPageUseCase {
    fun execute(request: GalleryRequestV1): Single<UseCaseResult<List<PostModel>, String>>
}
