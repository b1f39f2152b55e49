/*
 * Closed set of payloads for the spaces stream, so a `when` over them can be exhaustive.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view

import com.fenbelio.mobile.gallery.posts.domain.model.GalleryPostMeta

sealed class SpacesContentStreamPayload {

    /**
     * The only payload with data: an optional item id, a single-post flag and optional post
     * metadata. The rest carry nothing.
     */
    data class OnReturnToSpaces(
        val itemId: String?,
        val singlePost: Boolean,
        val singlePostMeta: GalleryPostMeta?
    ) : SpacesContentStreamPayload()

    object ShowNewPostIndicator : SpacesContentStreamPayload()
    object HideNewPostIndicator : SpacesContentStreamPayload()
    object RebindAdapterItems : SpacesContentStreamPayload()
    object ForceRefresh: SpacesContentStreamPayload()
    object ScrollToTop : SpacesContentStreamPayload()
}
