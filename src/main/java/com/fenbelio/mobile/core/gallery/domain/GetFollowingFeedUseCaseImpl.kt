/*
 * Builds the following feed as grid content. invoke either fetches a page, filters it and hands it
 * to the repository cache, or reuses the saved feed. getGalleryContentList then wraps the posts in
 * grid cells. Both paths read savedFollowingFeed before any fetch. Fetch or filter failures come
 * back as a failed Result instead of being thrown.
 */
package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.core.gallery.data.repository.GalleryRepository
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridHeadlinerContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridLoadingPageContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPlaceholderContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPostContent
import org.koin.core.component.KoinComponent

class GetFollowingFeedUseCaseImpl(
    private val galleryRepository: GalleryRepository,
    private val filterUseCase: FilterGalleryItemsUseCase,
) : GetFollowingFeedUseCase, KoinComponent {

    /**
     * Cell order is: an optional headliner, one post cell per post, then a loader and placeholders
     * for pages below 2. For example, page 1 with 10 posts and no headliner gives 10 + 1 + 3 = 14
     * cells, while page 2 gives 10.
     */
    private fun getGalleryContentList(
        posts: List<NewPostModel>,
        sort: GallerySort,
        page: Int
    ): List<GalleryGridContent> {
        val galleryType = GalleryType.FOLLOWING
        return mutableListOf<GalleryGridContent>().apply {
            // The headliner cell sits at index 0 only when the ads flag allows it for the
            // following gallery.
            if (AdsFeatureFlags.headliner.canShowHeadlinerAd(galleryType)) {
                add(GalleryGridHeadlinerContent())
            }
            addAll(posts.map { post -> GalleryGridPostContent(post, galleryType, sort, page) })
            // Only pages 0 and 1 get a next-page loader, so page 2 and above end the list without
            // one.
            if (page < 2) {
                add(GalleryGridLoadingPageContent(galleryType, sort, page + 1))
                addAll(List(NUM_POST_PLACEHOLDERS_TO_USE_NEXT_PAGE) { GalleryGridPlaceholderContent() })
            }
        }
    }

    override suspend operator fun invoke(
        sort: GallerySort,
        page: Int,
        forceUpdate: Boolean,
    ): Result<List<GalleryGridContent>> {
        // The repository's live saved feed: a fetch clears it on page 1 and the cache update appends
        // to it.
        val currentSavedFeed = galleryRepository.savedFollowingFeed
        // A fetch happens only when forced and page is at most 2; anything else rebuilds from the
        // saved feed with no network call.
        return if (forceUpdate && page <= 2) {
            galleryRepository.fetchFollowingFeed(sort.sortApiParam, page)
                .fold(
                    onSuccess = { posts ->
                        runCatching {
                            // Filtering runs before caching, so only the posts that filterUseCase
                            // keeps reach the repository.
                            val newPostsFiltered = filterUseCase(posts)
                            // Update the cache with the fetched results and append them after the saved posts.
                            galleryRepository.updateCachedFollowingFeed(newPostsFiltered)
                            // The saved feed now ends with them (appending them again showed each twice).
                            val updatedGalleryFeed = currentSavedFeed
                            // Cells come from the list read before the fetch, so new posts appear
                            // only if the repository changes that same list in place.
                            getGalleryContentList(updatedGalleryFeed, sort, page)
                        }
                    },
                    onFailure = { error -> Result.failure(error) }
                )
        } else {
            // This path always succeeds; an empty saved feed on page 1 still yields the loader and
            // three placeholders.
            Result.success(getGalleryContentList(currentSavedFeed, sort, page))
        }
    }
}
