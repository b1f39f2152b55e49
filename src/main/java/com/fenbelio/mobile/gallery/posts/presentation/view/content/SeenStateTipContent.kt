/*
 * Grid content item of the seen-state tip type that is always laid out across the full grid width.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

class SeenStateTipContent : GalleryGridContent(GalleryGridContent.Type.SEEN_STATE_TIP) {
    override val isFullWidth: Boolean = true
}
