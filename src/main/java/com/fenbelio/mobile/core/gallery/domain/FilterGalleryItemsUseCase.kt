package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.common.model.posts.NewPostModel

/**
 * Filters a list of gallery posts.
 */
interface FilterGalleryItemsUseCase {
    /**
     * The returned list may be shorter than the input.
     */
    suspend operator fun invoke(
        items: List<NewPostModel>,
    ): List<NewPostModel>
}
