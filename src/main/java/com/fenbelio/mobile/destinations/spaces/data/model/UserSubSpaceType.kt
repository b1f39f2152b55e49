/*
 * Gallery space locked to the user sub gallery type, so only its sort varies and equality compares
 * the sort alone.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort

data class UserSubSpaceType(
    val sort: GallerySort
) : GallerySpaceType(GalleryType.USER_SUB, sort) {
    override fun spacesValue(): String = SpaceFeedType.USER_SUB.value
}
