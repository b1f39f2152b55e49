/*
 * A contract for loading profile posts as an observable stream of gallery item lists.
 */
package com.fenbelio.mobile.destinations.profile.domain

import io.reactivex.rxjava3.core.Observable

import com.fenbelio.mobile.common.model.GalleryItem

interface GetProfilePostsUseCase {
    fun execute(): Observable<List<GalleryItem>>
}
