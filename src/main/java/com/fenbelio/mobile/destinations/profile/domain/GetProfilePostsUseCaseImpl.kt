/*
 * Loads the current user's own posts from the network, sorted newest first, and writes each
 * emitted list to the database before passing it on. Unlike the favorites loader, it subscribes on
 * the IO scheduler and delivers results on the Android main thread, so callers can update views
 * directly.
 */
package com.fenbelio.mobile.destinations.profile.domain

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.core.Observable

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.profile.ProfilePostFetcher
import com.fenbelio.mobile.profile.ProfilePostsView
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView

import java.util.Locale

import io.reactivex.rxjava3.schedulers.Schedulers

class GetProfilePostsUseCaseImpl : GetProfilePostsUseCase {

    override fun execute(): Observable<List<GalleryItem>> {
        // This throws NullPointerException when execute is called, before any subscription, if
        // usernameSafe is null.
        val username = ImgurApplication.component().imgurAuth().usernameSafe!!
        val type = ProfileFavoritesView.ProfilePostType.POSTS
        val sort = ProfilePostsView.ProfilePostSortType.NEWEST.toString().lowercase(Locale.ROOT)
        return ProfilePostFetcher.fetchPostsFromNetwork(username, type, sort, 0)
            .doOnNext(SaveProfileItemToDatabaseAction(username, type, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
