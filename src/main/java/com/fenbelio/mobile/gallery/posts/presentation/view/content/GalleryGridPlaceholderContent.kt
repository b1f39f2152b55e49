/*
 * POST_PLACEHOLDER grid cell, not full width, that takes a generated height.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder

open class GalleryGridPlaceholderContent : GalleryGridContent(Type.POST_PLACEHOLDER), GridPostPlaceholder {
    /**
     * Lazy, so the height is generated only once per instance.
     */
    override val desiredHeight by lazy { generateNewHeight() }

    override val isFullWidth = false

    override val isFullWidthPlaceholder: Boolean = false
}
