package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import zb.h
import zb.i

/**
 * Provides the flow of on-screen posts for a grid.
 * This flow will filter out and only propagate posts that are not partially offscreen.
 */
class GalleryGridVisiblePostsFlow(
    private val upstream: h<List<LazyStaggeredGridItemInfo>>,
    private val gridState: LazyStaggeredGridState
) : h<List<LazyStaggeredGridItemInfo>> {
    /**
     * Each collect starts its own upstream collection with a fresh wrapper, so nothing is shared
     * between collectors.
     */
    override suspend fun collect(collector: i<List<LazyStaggeredGridItemInfo>>) {
        upstream.collect(GalleryGridVisiblePostsCollector(collector, gridState))
    }
}
