package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Provides the flow of on-screen posts for a grid.
 * This flow will filter out and only propagate posts that are not partially offscreen.
 */
class GalleryGridVisiblePostsFlow(
    private val upstream: Flow<List<LazyStaggeredGridItemInfo>>,
    private val gridState: LazyStaggeredGridState
) : Flow<List<LazyStaggeredGridItemInfo>> {
    /**
     * Each collect starts its own upstream collection with a fresh wrapper, so nothing is shared
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<LazyStaggeredGridItemInfo>>) {
        upstream.collect(GalleryGridVisiblePostsCollector(collector, gridState))
    }
}
