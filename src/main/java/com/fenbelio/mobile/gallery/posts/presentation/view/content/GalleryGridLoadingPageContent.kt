/*
 * LOADING_PAGE placeholder cell, not full width, recording the gallery type, sort and page number
 * to load.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort

open class GalleryGridLoadingPageContent(val galleryType: GalleryType, val gallerySort: GallerySort, val pageToLoad: Int) :
    GalleryGridContent(Type.LOADING_PAGE), GridPostPlaceholder {
    /**
     * Lazy, so the height is generated on first read and then kept for this instance.
     */
    override val desiredHeight by lazy { generateNewHeight() }

    override val isFullWidth = false

    override val isFullWidthPlaceholder: Boolean = false

}
