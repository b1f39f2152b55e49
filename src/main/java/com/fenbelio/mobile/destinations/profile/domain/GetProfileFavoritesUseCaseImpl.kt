/*
 * Fetches the current user's favorites from the network, sorted newest first, passing 0 to both
 * the fetcher and the save action. Each emitted list is written to the database in doOnNext before
 * it reaches the subscriber. No schedulers are set, so the work runs on whatever thread
 * subscribes. usernameSafe!! throws when no username is available.
 */
package com.fenbelio.mobile.destinations.profile.domain

import io.reactivex.rxjava3.core.Observable

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.profile.ProfilePostFetcher
import com.fenbelio.mobile.profile.ProfilePostsView
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView

import java.util.Locale

class GetProfileFavoritesUseCaseImpl : GetProfileFavoritesUseCase {

    override fun execute(): Observable<List<GalleryItem>> {
        val username = ImgurApplication.component().imgurAuth().usernameSafe!!
        val type = ProfileFavoritesView.ProfilePostType.FAVORITES
        val sort = ProfilePostsView.ProfilePostSortType.NEWEST.toString().lowercase(Locale.ROOT)
        return ProfilePostFetcher.fetchPostsFromNetwork(username, type, sort, 0)
            .doOnNext(SaveProfileItemToDatabaseAction(username, type, 0))
    }
}
