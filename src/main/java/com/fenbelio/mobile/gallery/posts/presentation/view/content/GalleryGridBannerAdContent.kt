/*
 * Marks a feed banner-ad slot in the grid that always spans full width.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

class GalleryGridBannerAdContent : GalleryGridContent(GalleryGridContent.Type.FEED_BANNER_AD) {
    override val isFullWidth: Boolean = true
}
