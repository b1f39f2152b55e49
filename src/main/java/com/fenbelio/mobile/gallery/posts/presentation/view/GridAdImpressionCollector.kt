/*
 * Receives lists of on-screen staggered-grid items and, for each index that resolves to a post
 * flagged as a tile ad, fires an ad-viewed event and then each of the ad tile's impression pixels,
 * but only while the analytics object reports that post as not yet viewed.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPostContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The list sits behind an ObjectRef, so each emit reads whatever list is stored there at that
 * moment.
 */
internal class GridAdImpressionCollector(
    private val currentContentList: Ref.ObjectRef<List<GalleryGridContent>>
) : FlowCollector<List<LazyStaggeredGridItemInfo>> {
    override suspend fun emit(value: List<LazyStaggeredGridItemInfo>) {
        value.forEach { item ->
            val content = currentContentList.element.getSafely(item.index)
            // A null or non-post lookup result fails the type check, so that item is skipped.
            if (content is GalleryGridPostContent && content.isTileAd) {
                if (!GalleryGridAnalytics.isViewed(content.postId)) {
                    // Log view
                    GalleryGridAnalytics.fireAdViewed(content.postId)
                    content.adTile?.impressionPixels?.forEach { pixel ->
                        // Fire impression pixels if available
                        impressionTracker.fireImpression(pixel)
                    }
                }
            }
        }
    }
}
