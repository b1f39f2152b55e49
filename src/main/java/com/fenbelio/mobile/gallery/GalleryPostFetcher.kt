/*
 * Wraps the gallery post use cases in RxJava Observables that emit lists of legacy GalleryItem
 * objects, with static overloads for Java callers. Network fetches add optional parameters, run
 * the injected fetch use case and convert its result. Database loads read all stored posts for a
 * request, or emit the Int from the page use case.
 */
package com.fenbelio.mobile.gallery

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.engine.db.objectbox.domain.FetchAllPostsFromGalleryUseCase
import com.fenbelio.mobile.engine.db.objectbox.domain.FetchPageFromGalleryUseCase
import com.fenbelio.mobile.engine.featureflags.FeatureFlagsSettings
import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCase
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import io.reactivex.rxjava3.core.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Singleton for fetching gallery posts from the network and loading them from the local database
 */
object GalleryPostFetcher : KoinComponent {

    @JvmStatic
    @JvmOverloads
    fun fetchResultsFromNetwork(
        request: GalleryRequestV1,
        isFreshRequest: Boolean = false,
        useCache: Boolean = true,
    ): Observable<List<GalleryItem>> {
        val optionalParams = request.getOptionalParams().also {
            // Ad tiles are requested only when the request is fresh and the ad-tile flag is on.
            if (isFreshRequest && AdsFeatureFlags.isAdTilesEnabled()) {
                it.put("adTiles", "4")
            }
        }
        val isGalleryAuthenticated = !FeatureFlagsSettings.loadFromSharedPrefs(ImgurApplication.component().sharedPrefs()).galleryAuthenticated
        // The use case's Single becomes an Observable with one list, or an error if
        // mapToGalleryItem throws.
        return fetchPostsUseCase.execute(request, optionalParams, isGalleryAuthenticated, useCache)
            .toObservable()
            .map { result -> mapToGalleryItem(result) }
    }

    @JvmStatic
    @JvmOverloads
    fun loadResultsFromDatabase(galleryRequest: GalleryRequestV1, isSafeForWork: Boolean = false): Observable<List<GalleryItem>> {
        // blockingGet runs the database read on the calling thread when this method is called, not
        // on subscription, and Observable.just wraps the finished list.
        return Observable.just(
            fetchAllGalleryPostsToBoxUseCase.execute(galleryRequest, isSafeForWork)
                .map { posts -> posts.map { it.toLegacyGalleryItem() } }
                .blockingGet()
        )
    }

    @JvmStatic
    @JvmOverloads
    fun loadPageFromDatabase(galleryRequest: GalleryRequestV1): Observable<Int> {
        return fetchGalleryPostsPageToBoxUseCase.execute(galleryRequest).toObservable()
    }

    /**
     * Only the post list from the success pair is used, and the Boolean is dropped. Throwing
     * inside map makes the stream emit onError with the use case's error text.
     */
    private fun mapToGalleryItem(useCaseResult: UseCaseResult<Pair<List<NewPostModel>, Boolean>, String>): List<GalleryItem> =
        if (useCaseResult.isSuccess) {
            useCaseResult.successResult.first.map { it.toLegacyGalleryItem() }
        } else {
            throw RuntimeException(useCaseResult.errorResultSafely)
        }

    /** Gallery Post Fetchers **/
    private val fetchPostsUseCase: FetchPostsUseCase by lazy { get() }
    /**
     * Each use case is resolved from Koin lazily, on first access.
     */
    private val fetchAllGalleryPostsToBoxUseCase: FetchAllPostsFromGalleryUseCase by lazy { get() }
    private val fetchGalleryPostsPageToBoxUseCase: FetchPageFromGalleryUseCase by lazy { get() }
}
