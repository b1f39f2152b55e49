/*
 * Describes a full-width placeholder shown while a gallery page loads. It keeps the loading-page
 * fields from its parent and adds a placeholder height.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder
import com.fenbelio.mobile.gallery.GallerySort

/**
 * Models a wrapper item that represents a full width loading page.
 */
class GalleryGridFullWidthLoadingPageContent(
    galleryType: GalleryType,
    gallerySort: GallerySort,
    pageToLoad: Int
) : GalleryGridLoadingPageContent(galleryType, gallerySort, pageToLoad), GridPostPlaceholder {
    /**
     * Chosen once by generateNewHeight when the object is built, so it stays fixed afterwards.
     */
    override val desiredHeight: Int = generateNewHeight()
    override val isFullWidth: Boolean = true
    override val isFullWidthPlaceholder: Boolean = true
}
