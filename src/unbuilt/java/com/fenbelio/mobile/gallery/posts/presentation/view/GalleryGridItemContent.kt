/*
 * Renders one grid item: it looks up the content at the given index and passes it to GridContent,
 * together with the current column width and each callback held by the instance.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import kotlin.reflect.KFunction

class GalleryGridItemContent(
    private val items: List<GalleryGridContent>,
    private val widthSetter: (Int?) -> Unit,
    private val onGallerySortOrderChanged: (GallerySortOrder?, GalleryType?) -> Unit,
    private val onSortChanged: (GallerySortOrder?, GalleryType?) -> Unit,
    private val getSelectedGalleryType: () -> GalleryType?,
    private val getSelectedGallerySort: () -> GallerySortOrder?,
    private val onAdInteractionAvailable: (Boolean?) -> Unit,
    private val onLoadNextPage: (GalleryType?, GallerySortOrder?, Boolean) -> Unit,
    private val onHeadlinerAdDismissed: () -> Unit,
    private val remOpenContentControls: () -> Unit,
    private val remNavigateToPostDetail: (String?) -> Unit,
    private val remGetGradientPlaceholderColors: KFunction<GradientPlaceholderColors?>,
    private val itemColumnWidthDelegate: State<Int?>
) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {
    /**
     * Reading itemColumnWidthDelegate.value during composition subscribes this item to that State,
     * so a change in column width recomposes the item with the new value.
     */
    @Composable
    override operator fun invoke(itemScope: LazyStaggeredGridItemScope, index: Int) {
        // The index must lie within items, otherwise this lookup throws before anything is drawn.
        val content = items[index]
        GridContent(
            content,
            itemColumnWidthDelegate.value,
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
            remGetGradientPlaceholderColors as () -> GradientPlaceholderColors?,
        )
    }
}
