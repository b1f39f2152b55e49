/*
 * Maps a grid index to a staggered-grid span by applying the supplied span function to the list
 * item at that index; an index outside the list throws.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

class GalleryGridItemSpan(
    private val span: (GalleryGridContent) -> StaggeredGridItemSpan,
    private val items: List<GalleryGridContent>
) : (Int) -> StaggeredGridItemSpan {
    override operator fun invoke(index: Int): StaggeredGridItemSpan {
        return span(items[index])
    }
}
