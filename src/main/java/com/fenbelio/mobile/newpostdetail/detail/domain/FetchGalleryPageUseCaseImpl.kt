/*
 * Fetches one gallery page from the gallery repository and turns its outcome into a UseCaseResult,
 * with a failure's throwable converted to a String by the default mapper.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostGalleryRepository
import io.reactivex.rxjava3.core.Single

class FetchGalleryPageUseCaseImpl(
    private val postGalleryRepository: PostGalleryRepository
) : FetchGalleryPageUseCase {

    /**
     * A new mapper is created on each call, and no scheduler is added here, so threading is left
     * to the repository and the caller.
     */
    override fun execute(request: GalleryRequestV1): Single<UseCaseResult<List<PostModel>, String>> =
        postGalleryRepository.fetchGalleryPage(request)
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
}
