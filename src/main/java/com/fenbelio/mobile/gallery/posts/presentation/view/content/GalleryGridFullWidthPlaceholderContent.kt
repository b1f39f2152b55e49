/*
 * Models one full-width placeholder block whose height is chosen once, when the object is built.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

/**
 * Models one full width placeholder block.
 */
class GalleryGridFullWidthPlaceholderContent : GalleryGridPlaceholderContent() {
    override val desiredHeight: Int = generateNewHeight()
    override val isFullWidth: Boolean = true
    override val isFullWidthPlaceholder: Boolean = true
}
