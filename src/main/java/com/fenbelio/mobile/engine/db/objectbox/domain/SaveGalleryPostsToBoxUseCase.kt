/*
 * Contract for storing a page of post entities under a filter and sort.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity

interface SaveGalleryPostsToBoxUseCase {
    fun execute(posts: List<PostEntity>, filter: String, sort: String, page: Int)
}
