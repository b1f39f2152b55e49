/*
 * Wraps most-viral and user-sub space models, with their sort already replaced, as GALLERY content
 * (view type 0).
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

data class GallerySpace(
    val data: SpaceDataModel,
) : SpacesStreamContent(SpacesStreamContent.Type.GALLERY) {

    /**
     * Builds a new instance that shares the same data reference.
     */
    override fun copyContent(): GallerySpace = GallerySpace(data)

}
