/*
 * Wraps the repository's last-page lookup in a Single, deferred until the Single is subscribed to.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.engine.db.objectbox.repository.GalleryRepository
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import io.reactivex.rxjava3.core.Single

class FetchPageFromGalleryUseCaseImpl(
    private val galleryRepository: GalleryRepository
) : FetchPageFromGalleryUseCase {

    /**
     * The lookup runs when subscribed, not at this call. When no page is stored, the Single emits
     * 0.
     */
    override fun execute(galleryRequest: GalleryRequestV1): Single<Int> =
        Single.fromCallable { galleryRepository.fetchLastPage(galleryRequest) }
}
