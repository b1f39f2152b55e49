/*
 * Full-width ERROR_VIEW grid item that carries the gallery type and sort it was created for.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort

internal class ErrorStateContent(val galleryType: GalleryType, val gallerySort: GallerySort) : GalleryGridContent(Type.ERROR_VIEW) {

    override val isFullWidth: Boolean = true

}
