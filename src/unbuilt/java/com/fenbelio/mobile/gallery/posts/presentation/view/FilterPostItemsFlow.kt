package com.fenbelio.mobile.gallery.posts.presentation.view

import Oc.h as Flow
import Oc.i as FlowCollector
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

/**
 * Each collect subscribes to upstream anew. The collector is wrapped so every list is filtered
 * before it reaches the caller.
 */
class FilterPostItemsFlow(
    private val upstream: Flow<List<LazyStaggeredGridItemInfo>>,
    private val gridState: LazyStaggeredGridState
) : Flow<List<LazyStaggeredGridItemInfo>> {
    override suspend fun collect(collector: FlowCollector<List<LazyStaggeredGridItemInfo>>) =
        upstream.collect(FilterPostItemsCollector(collector, gridState))
}
