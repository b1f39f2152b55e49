package com.fenbelio.mobile.newpostdetail.detail.data.repository

import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import io.reactivex.rxjava3.core.Single

/**
 * The pages of a gallery, for a post stream opened from a link.
 */
interface PostGalleryRepository {

    fun fetchGalleryPage(request: GalleryRequestV1): Single<List<PostModel>>
}
