/*
 * Base for spaces backed by a gallery, carrying the gallery type and sort they load.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort

sealed class GallerySpaceType(
    val galleryType: GalleryType,
    val gallerySort: GallerySort
) : SpaceType()
