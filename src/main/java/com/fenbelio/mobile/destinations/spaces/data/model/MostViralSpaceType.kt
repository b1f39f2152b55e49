/*
 * Gallery space whose gallery type and sort are both supplied by the caller.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort

data class MostViralSpaceType(
    val type: GalleryType,
    val sort: GallerySort
) : GallerySpaceType(type, sort) {
    /**
     * Feed value stays fixed whatever type or sort is held.
     */
    override fun spacesValue(): String = SpaceFeedType.MOST_VIRAL.value
}
