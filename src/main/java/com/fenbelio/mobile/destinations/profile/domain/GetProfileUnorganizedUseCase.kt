/*
 * Uses the same fetch-and-save pipeline as the favorites loader, but for the unorganized post
 * type. It has no interface, is constructed directly by callers, and the returned stream has no
 * scheduler set.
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

class GetProfileUnorganizedUseCase {

    fun execute(): Observable<List<GalleryItem>> {
        val username = ImgurApplication.component().imgurAuth().usernameSafe!!
        val type = ProfileFavoritesView.ProfilePostType.UNORGANIZED
        // The sort string is the enum name lowercased with Locale.ROOT, so the result does not
        // vary with the device locale.
        val sort = ProfilePostsView.ProfilePostSortType.NEWEST.toString().lowercase(Locale.ROOT)
        return ProfilePostFetcher.fetchPostsFromNetwork(username, type, sort, 0)
            .doOnNext(SaveProfileItemToDatabaseAction(username, type, 0))
    }
}
