/*
 * Exposes the repository's lastPageFetched value unchanged, with no caching or fetching of its own
 * here.
 */
package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.core.gallery.data.repository.GalleryRepository

class GetFollowingFeedLastPageUseCaseImpl(
    private val galleryRepository: GalleryRepository,
) : GetFollowingFeedLastPageUseCase {

    override fun invoke(): Int {
        return galleryRepository.lastPageFetched
    }
}
