/*
 * Implements saving by forwarding posts, filter, sort and page unchanged to the repository's
 * savePosts, with no checks or transformation of its own.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.repository.GalleryRepository

class SaveGalleryPostsToBoxUseCaseImpl(
    private val repo: GalleryRepository
) : SaveGalleryPostsToBoxUseCase {

    override fun execute(posts: List<PostEntity>, filter: String, sort: String, page: Int) {
        repo.savePosts(posts, filter, sort, page)
    }

}
