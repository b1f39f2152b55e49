package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the post items from a list of [LazyStaggeredGridItemInfo] that lie fully inside the grid's viewport.
 */
class FilterPostItemsCollector<T>(
    private val downstream: FlowCollector<T>,
    private val gridState: LazyStaggeredGridState
) : FlowCollector<List<LazyStaggeredGridItemInfo>> {
    override suspend fun emit(value: List<LazyStaggeredGridItemInfo>) {
        // Non-post items and items only partly inside the range are dropped. An empty input, or
        // one with no match, still emits an empty list.
        val onPostItemsVisible: List<LazyStaggeredGridItemInfo> = value.filter { item ->
            val isPost = item.contentType == GalleryGridContent.Type.POST
            // An item's top edge and bottom edge (offset.y + size.height) must both lie between
            // the viewport's start and end offsets. For example, offset 100 and height 50 need
            // start <= 100 and 150 <= end.
            val isInView = item.offset.y >= gridState.layoutInfo.viewportStartOffset &&
                (item.offset.y + item.size.height) <= gridState.layoutInfo.viewportEndOffset
            isPost && isInView
        }

        // T is erased at runtime, so the list is passed on unchecked and downstream must expect a
        // list of item infos.
        @Suppress("UNCHECKED_CAST")
        downstream.emit(onPostItemsVisible as T)
    }
}
