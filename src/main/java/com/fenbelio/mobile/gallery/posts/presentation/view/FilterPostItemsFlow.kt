/*
 * Wraps an upstream flow of staggered-grid item lists so that each list passes through
 * FilterPostItemsCollector before reaching the caller's collector, keeping only post items that
 * lie fully inside the viewport.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterPostItemsFlow(
    private val upstream: Flow<List<LazyStaggeredGridItemInfo>>,
    private val gridState: LazyStaggeredGridState
) : Flow<List<LazyStaggeredGridItemInfo>> {
    /**
     * Each collection builds its own FilterPostItemsCollector, so the viewport bounds are read
     * from gridState at every emission.
     */
    override suspend fun collect(collector: FlowCollector<List<LazyStaggeredGridItemInfo>>) =
        upstream.collect(FilterPostItemsCollector(collector, gridState))
}
