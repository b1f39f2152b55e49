/*
 * Contract for removing stored gallery posts matching one gallery request.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1

interface RemoveSavedPostsUseCase {
    fun execute(galleryRequest: GalleryRequestV1)
}
