package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.gallery.GallerySort
import io.reactivex.rxjava3.core.Observable

/**
 * The following feed as legacy gallery items, for the post detail stream opened from it: the saved
 * feed, or with [forceUpdate] the saved feed followed by the fetched page.
 */
interface GetFollowingFeedAsObservableUseCase {
    operator fun invoke(sort: GallerySort, page: Int, forceUpdate: Boolean): Observable<List<GalleryItem>>
}
