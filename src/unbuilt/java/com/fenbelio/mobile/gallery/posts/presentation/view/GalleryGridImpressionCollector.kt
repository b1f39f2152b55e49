/*
 * Handles each batch of visible grid items by mapping every item's grid index into the shared
 * currentContentList. For each tile ad that GalleryGridAnalytics does not yet report as viewed, it
 * fires the ad-viewed event and every impression pixel through composables.impressionTracker.
 * Whether an ad counts as already viewed is decided by GalleryGridAnalytics, not by this class.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPostContent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Receives the visible grid items and, for every tile ad among them that has not been
 * reported yet, fires the ad-viewed analytics event and the ad's impression pixels.
 */
internal class GalleryGridImpressionCollector(
    private val currentContentList: Ref.ObjectRef<List<GalleryGridContent>>,
    private val composables: GalleryGridComposables,
) : FlowCollector<List<LazyStaggeredGridItemInfo>> {
    override suspend fun emit(value: List<LazyStaggeredGridItemInfo>) {
        for (info in value) {
            // The grid index of the item is used directly as a position in the latest multi-entry
            // list. Only a GalleryGridPostContent result is acted on.
            val content = currentContentList.element.getSafely(info.index)
            if (content is GalleryGridPostContent) {
                if (content.isTileAd && !GalleryGridAnalytics.isViewed(content.postId)) {
                    GalleryGridAnalytics.fireAdViewed(content.postId)
                    val adTile: NewPostAdTileModel? = content.adTile
                    // The pixels are sent only in the same branch as fireAdViewed. If adTile or
                    // its impressionPixels is null, the viewed event still fires but no pixel is
                    // sent.
                    adTile?.impressionPixels?.forEach { pixel ->
                        composables.impressionTracker.fireImpression(pixel)
                    }
                }
            }
        }
    }
}
