/*
 * A contract for loading profile favorites as an observable stream of gallery item lists.
 */
package com.fenbelio.mobile.destinations.profile.domain

import io.reactivex.rxjava3.core.Observable

import com.fenbelio.mobile.common.model.GalleryItem

interface GetProfileFavoritesUseCase {
    fun execute(): Observable<List<GalleryItem>>
}
