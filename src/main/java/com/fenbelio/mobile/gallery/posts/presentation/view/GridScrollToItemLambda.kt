/*
 * Suspends until the given grid state has jumped, without animation, to the item at the given
 * index.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

internal class GridScrollToItemLambda(private val gridState: LazyStaggeredGridState) : suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) {
        gridState.scrollToItem(index)
    }
}
