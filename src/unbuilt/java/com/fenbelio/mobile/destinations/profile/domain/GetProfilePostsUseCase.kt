package com.fenbelio.mobile.destinations.profile.domain

import Ta.o

import com.fenbelio.mobile.common.model.GalleryItem

interface GetProfilePostsUseCase {
    /**
     * Emits the current user's own posts.
     */
    fun execute(): o<List<GalleryItem>>
}
