package com.fenbelio.mobile.newpostdetail.detail.data.repository

import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel
import io.reactivex.rxjava3.core.Single

/**
 * The pages of a post stream opened from a grid, fetched through the grid's mediator.
 */
interface LegacyPostRepository {

    fun fetchPageOfContent(mediator: GalleryDetailMediator, page: Int): Single<List<LegacyPostModel>>
}
