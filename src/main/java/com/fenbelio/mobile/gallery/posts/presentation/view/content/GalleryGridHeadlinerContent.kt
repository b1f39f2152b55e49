/*
 * Full-width HEADLINER grid item that carries no data of its own.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

internal class GalleryGridHeadlinerContent : GalleryGridContent(Type.HEADLINER) {

    override val isFullWidth: Boolean = true

}
