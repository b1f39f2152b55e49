package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

/**
 * Placeholder cells added after the loading cell, so the grid shows 3 blank posts while the next
 * page loads.
 */
const val NUM_POST_PLACEHOLDERS_TO_USE_NEXT_PAGE = 3

interface GetFollowingFeedUseCase {
    /**
     * Returns the following feed as grid content. When [forceUpdate] is set and [page] is at most 2, the feed is
     * fetched from the server, filtered and cached, and appended after the saved posts; otherwise the content is
     * built from the saved feed.
     */
    suspend operator fun invoke(
        sort: GallerySort,
        page: Int,
        forceUpdate: Boolean = false
    ): Result<List<GalleryGridContent>>
}
