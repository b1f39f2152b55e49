/*
 * Full-width CONTROL grid item holding the gallery type and sort; as a data class, equal values
 * compare equal.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort

internal data class GalleryGridControlContent(val galleryType: GalleryType, val gallerySort: GallerySort) : GalleryGridContent(Type.CONTROL) {

    override val isFullWidth: Boolean = true

}
