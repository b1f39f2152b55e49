/*
 * Tells a list differ when a spaces stream entry is the same item and whether it must be rebound.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.destinations.spaces.data.model.GallerySpaceType
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.GallerySpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent

class SpacesContentStreamDiffCallback : BaseDiffCallback<SpacesStreamContent>() {

    /**
     * Items of the same type count as the same item, whatever their other data.
     */
    override fun areItemsTheSame(oldItem: SpacesStreamContent, newItem: SpacesStreamContent): Boolean =
        oldItem.type == newItem.type

    override fun areItemContentsTheSame(oldItem: SpacesStreamContent, newItem: SpacesStreamContent): Boolean {
        // A change in payload count always marks the item as changed, for every type.
        if (oldItem.numPayloads != newItem.numPayloads) return false

        return if (oldItem.type == SpacesStreamContent.Type.GALLERY && newItem.type == SpacesStreamContent.Type.GALLERY) {
            // These casts require every GALLERY item to be a GallerySpace whose data.type is a
            // GallerySpaceType; otherwise they throw ClassCastException.
            val oldGallery = (oldItem as GallerySpace).data.type as GallerySpaceType
            val newGallery = (newItem as GallerySpace).data.type as GallerySpaceType

            oldGallery.gallerySort == newGallery.gallerySort &&
                oldGallery.galleryType == newGallery.galleryType

        } else {
            // Apart from GALLERY, only FOLLOWING items with equal payload counts are unchanged, so
            // TAG, DAILY_GAME and SNACKS are always reported changed.
            oldItem.type == SpacesStreamContent.Type.FOLLOWING
        }
    }
}
