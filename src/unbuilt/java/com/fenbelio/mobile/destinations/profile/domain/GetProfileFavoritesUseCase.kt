package com.fenbelio.mobile.destinations.profile.domain

import Ta.o

import com.fenbelio.mobile.common.model.GalleryItem

interface GetProfileFavoritesUseCase {
    /**
     * Emits the current user's favorite gallery items.
     */
    fun execute(): o<List<GalleryItem>>
}
