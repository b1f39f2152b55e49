/*
 * Renders one staggered-grid cell by looking up the content item at the given index and handing it
 * to GalleryGridComposables.GridContent. Along with the item go the column width and a fixed set
 * of callbacks. All callbacks and the width State are captured at construction and passed through
 * unchanged, so the cell keeps no state of its own. The width is read from the State each time the
 * cell body runs.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import android.os.Bundle
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.fenbelio.mobile.common.model.posts.NewPostAdInteraction
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

/**
 * Holds every collaborator that GridContent needs. itemColumnWidth is kept as a State rather than
 * an Int, so the width is fetched when the cell renders, not fixed when this object is built.
 */
class GalleryGridItemLambda(
    private val items: List<GalleryGridContent>,
    private val composables: GalleryGridComposables,
    private val widthSetter: (Int) -> Unit,
    private val onGallerySortOrderChanged:
        (galleryType: GalleryType, sort: GallerySort) -> Unit,
    private val onSortChanged:
        (galleryType: GalleryType,
        sort: GallerySort) -> Unit,
    private val getSelectedGalleryType: (() -> GalleryType),
    private val getSelectedGallerySort: (() -> GallerySort),
    private val onAdInteractionAvailable: (
        (List<NewPostAdInteraction>) -> Unit),
    private val onLoadNextPage: (galleryType: GalleryType, sort: GallerySort, nextPage: Int) -> Unit,
    private val onHeadlinerAdDismissed: () -> Unit,
    private val remOpenContentControls: () -> Unit,
    private val remNavigateToPostDetail: (Bundle) -> Unit,
    private val remIsAnimatedGridEnabled: (() -> Boolean),
    private val remGetGradientPlaceholderColrs: (() -> List<Color>),
    private val itemColumnWidth: State<Int>,
) : (LazyStaggeredGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Record which parameters changed since the last composition
        var dirty = if (changed and 0x6 == 0) changed or (if (composer.q(scope)) 0x4 else 0x2) else changed
        // The index check runs only when those bits of the caller's changed flags are unset;
        // otherwise the caller's flags are kept as given.
        if (changed and 0x30 == 0) dirty = dirty or (if (composer.w(index)) 0x20 else 0x10)
        if (composer.d(dirty and 0x93 != 0x92, dirty and 0x1)) {
            if (ComposerKt.M()) {
                ComposerKt.U(-886456479, dirty, -1, "androidx.compose.foundation.lazy.staggeredgrid.items.<anonymous> (LazyStaggeredGridDsl.kt:408)")
            }
            // items is indexed directly, so index must lie within the list's bounds; an
            // out-of-range index throws.
            val content = items[index]
            composer.r(-336512806)

            // Passes the width's current value rather than the State itself, and the captured
            // callbacks in constructor order; the last two integers are forwarded as fixed values.
            composables.GridContent(
                content,
                itemColumnWidth.value,
                widthSetter,
                onGallerySortOrderChanged,
                onSortChanged,
                getSelectedGalleryType,
                getSelectedGallerySort,
                onAdInteractionAvailable,
                onLoadNextPage,
                onHeadlinerAdDismissed,
                remOpenContentControls,
                remNavigateToPostDetail,
                remIsAnimatedGridEnabled,
                remGetGradientPlaceholderColrs,
                composer,
                920350080,
                3510
            )
            composer.o()
            // Uses the same ComposerKt.M check as before the body, so both ComposerKt calls run
            // under one condition.
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        } else {
            composer.l()
        }
    }
}
