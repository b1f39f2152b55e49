package com.fenbelio.mobile.core.gallery.domain

import io.reactivex.rxjava3.core.Observable
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.core.gallery.data.repository.GalleryRepository
import com.fenbelio.mobile.gallery.GallerySort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxObservable

class GetFollowingFeedAsObservableUseCaseImpl(
    private val galleryRepository: GalleryRepository,
    private val filterUseCase: FilterGalleryItemsUseCase,
) : GetFollowingFeedAsObservableUseCase {

    override operator fun invoke(
        sort: GallerySort,
        page: Int,
        forceUpdate: Boolean,
    ): Observable<List<GalleryItem>> {
        // The repository's live saved feed: a fetch clears it on page 1 and the cache update appends
        // to it.
        val savedFeed: List<NewPostModel> = galleryRepository.savedFollowingFeed
        // The network is used only when forceUpdate is set and page is 2 or lower (0 and negatives
        // included); otherwise the saved feed is emitted unchanged.
        return if (forceUpdate && page <= 2) {
            rxObservable(Dispatchers.IO) {
                galleryRepository.fetchFollowingFeed(sort.sortApiParam, page)
                    .mapCatching { posts ->
                        val newPostsFiltered = filterUseCase(posts)
                        // Update the cache with the fetched results and append them after the saved posts.
                        galleryRepository.updateCachedFollowingFeed(newPostsFiltered)
                        // The saved feed now ends with them: e.g. 20 saved plus 10 kept after
                        // filtering gives 30 items.
                        val updatedGalleryFeed = savedFeed
                        send(updatedGalleryFeed.map { it.toLegacyGalleryItem() })
                    }.getOrThrow()
            }
        } else {
            Observable.just(savedFeed.map { it.toLegacyGalleryItem() })
        }
    }
}
