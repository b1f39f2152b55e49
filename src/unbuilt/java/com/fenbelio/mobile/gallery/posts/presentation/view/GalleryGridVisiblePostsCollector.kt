/*
 * Wraps a downstream collector and forwards only part of each emitted list of grid items: the
 * items typed as posts whose position and size pass two comparisons against values read from the
 * grid state.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.unit.IntOffset
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import kotlinx.coroutines.flow.FlowCollector

class GalleryGridVisiblePostsCollector(
    private val downstream: FlowCollector<List<LazyStaggeredGridItemInfo>>,
    private val gridState: LazyStaggeredGridState
) : FlowCollector<List<LazyStaggeredGridItemInfo>> {
    override suspend fun emit(value: List<LazyStaggeredGridItemInfo>) {
        val filtered = value.filter { item ->
            item.contentType == GalleryGridContent.Type.POST &&
                    IntOffset.l(item.a()) >= gridState.A().c() &&
                    IntOffset.l(item.a()) + (item.d() and 0xffffffffL).toInt() <= gridState.A().d()
        }
        // The filtered list is emitted even when it is empty, so downstream also receives lists
        // with no qualifying posts.
        downstream.emit(filtered)
    }
}
