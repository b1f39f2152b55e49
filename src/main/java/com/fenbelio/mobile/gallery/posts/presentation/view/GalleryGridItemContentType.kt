/*
 * Maps a grid index to the content type of the list item at that index; an index outside the list
 * throws.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

class GalleryGridItemContentType(
    private val items: List<GalleryGridContent>
) : (Int) -> GalleryGridContent.Type {
    override operator fun invoke(index: Int): GalleryGridContent.Type {
        return items[index].type
    }
}
