package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import io.reactivex.rxjava3.core.Single

interface FetchAllPostsFromGalleryUseCase {
    /**
     * The stored posts of the request's filter and sort, page after page; without mature posts
     * when [isSafeForWork].
     */
    fun execute(galleryRequest: GalleryRequestV1, isSafeForWork: Boolean): Single<List<NewPostModel>>
}
