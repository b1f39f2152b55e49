/*
 * Passes post removal straight to the gallery repository.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.engine.db.objectbox.repository.GalleryRepository

class RemovePostUseCaseImpl(
    private val galleryRepository: GalleryRepository
) : RemovePostUseCase {

    override fun execute(postId: String) {
        // The repository also removes the post's comments, and an unknown id changes nothing.
        galleryRepository.removePost(postId)
    }
}
