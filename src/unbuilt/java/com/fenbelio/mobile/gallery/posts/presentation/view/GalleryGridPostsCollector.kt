package com.fenbelio.mobile.gallery.posts.presentation.view

import kotlinx.coroutines.CoroutineScope
import Oc.j
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.snapshotFlow
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import kotlin.jvm.internal.Ref

/**
 * Observes the grid's visible items, keeps only the [GalleryGridContent.Type.POST] items lying fully inside the
 * viewport, and collects them together with the current [GalleryGridContent] list.
 */
internal suspend fun CoroutineScope.collectGridPosts(
    gridState: LazyStaggeredGridState,
    currentContentList: Ref.ObjectRef<List<GalleryGridContent>>,
    composables: GalleryGridComposables
) {
    // snapshotFlow re-runs its block when state read inside it changes. It emits only values
    // unequal to the previous one, and never completes on its own.
    val layoutInfoFlow = j.t(FilterPostItemsFlow(snapshotFlow {
        gridState.y.h()
    }, gridState))
    // Suspends until the calling coroutine is cancelled. currentContentList is passed as a holder,
    // so later reassignments stay visible.
    layoutInfoFlow.collect(GalleryGridCollector(currentContentList, composables))
}
