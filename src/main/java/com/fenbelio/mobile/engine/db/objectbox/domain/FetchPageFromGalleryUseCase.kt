package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import io.reactivex.rxjava3.core.Single

interface FetchPageFromGalleryUseCase {
    /**
     * The last stored page of the request's filter and sort, 0 when none is stored.
     */
    fun execute(galleryRequest: GalleryRequestV1): Single<Int>
}
