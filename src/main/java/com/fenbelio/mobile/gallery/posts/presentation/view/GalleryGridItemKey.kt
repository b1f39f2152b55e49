/*
 * Maps a grid index to an item key by applying the supplied key function to the list item at that
 * index.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

class GalleryGridItemKey(
    private val key: (GalleryGridContent) -> Any,
    private val items: List<GalleryGridContent>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key(items[index])
    }
}
