/*
 * Implements post removal by handing the gallery request straight to the repository's clearPosts,
 * adding no logic of its own.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.engine.db.objectbox.repository.GalleryRepository
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1

class RemoveSavedPostsUseCaseImpl(
    private val repo: GalleryRepository
): RemoveSavedPostsUseCase {

    override fun execute(galleryRequest: GalleryRequestV1) {
        repo.clearPosts(galleryRequest)
    }

}
