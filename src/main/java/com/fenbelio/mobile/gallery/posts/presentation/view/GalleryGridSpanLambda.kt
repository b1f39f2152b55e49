/*
 * Turns a grid index into a staggered-grid span by passing the content item at that position,
 * viewed as T, to the supplied span function.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

class GalleryGridSpanLambda<in T>(
    private val span: (T) -> StaggeredGridItemSpan,
    private val items: List<GalleryGridContent>
) : Function1<Int, StaggeredGridItemSpan> {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        return span(items[index] as T)
    }
}
