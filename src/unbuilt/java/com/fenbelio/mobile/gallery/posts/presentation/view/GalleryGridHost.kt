/*
 * Shows one gallery type's posts as a Compose staggered grid inside a surface that joins the
 * hosting view's nested scrolling. GalleryGridHost is called like a composable function.
 * GridContent remembers callbacks that forward to SpacesViewModel and GalleryGridViewModel, turns
 * their flows and LiveData into State, pushes headliner visibility to the grid view model, and
 * passes everything to buildGrid. buildGrid turns each content list into grid items. It also
 * overwrites the shared currentContentList Ref with the latest multi-entry list, so any holder of
 * that Ref sees it.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import kotlin.jvm.internal.Ref

/**
 * Content of the gallery grid for one [galleryType]: a surface bridged into the
 * view-system nested scrolling that hosts the staggered grid of gallery content.
 */
internal class GalleryGridHost(
    private val spacesViewModel: SpacesViewModel,
    private val viewModel: GalleryGridViewModel,
    private val galleryType: GalleryType,
    private val numColumns: Int,
    private val gridState: LazyStaggeredGridState,
    private val isAnimatedGridEnabled: () -> Boolean,
    private val getGradientPlaceholderColors: () -> List<Color>,
    private val openContentControls: () -> Unit,
    private val navigateToPostDetail: (Bundle) -> Unit,
    private val currentContentList: Ref.ObjectRef<List<GalleryGridContent>>,
    private val composables: GalleryGridComposables,
) {
    /**
     * The operator form lets a caller write host() inside a composition, running GridContent
     * inside the nested-scroll surface.
     */
    @Composable
    operator fun invoke() {
        // Lets the grid's scrolling take part in the hosting view's nested scrolling.
        Surface(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            GridContent()
        }
    }

    /**
     * Every remember here has no keys, so values are captured on first composition at this call
     * site and reused after that; a different host instance composed in the same place would keep
     * the first instance's view models and lambdas.
     */
    @Composable
    private fun GridContent() {
        // Remembering the forwarding lambdas keeps their identity the same across recompositions,
        // so the item composables receive equal callback references each time.
        val onSortOrderChanged = remember<(GalleryType, GallerySort) -> Unit> {
            { type, sort -> spacesViewModel.onGallerySortOrderChanged(type, sort) }
        }
        val onSortChanged = remember<(GalleryType, GallerySort) -> Unit> {
            { type, sort -> viewModel.onSortChanged(type, sort) }
        }
        val dismissHeadliner = remember<() -> Unit> {
            { spacesViewModel.dismissHeadlinerAd() }
        }
        // observeAsState starts as null until the LiveData holds a value, which is why the null
        // check below exists.
        val headlinerVisibleState = spacesViewModel.contentArea.spacesHeadlinerLiveData.observeAsState()
        // These getters read the view model when they are invoked, so items get the current
        // selected type and sort without this composable recomposing.
        val getSelectedGalleryType = remember<() -> GalleryType> {
            { viewModel.selectedGalleryType }
        }
        val getSelectedSort = remember<() -> GallerySort> {
            { viewModel.selectedGallerySort }
        }
        val incomingAdInteractions = remember<(List<Any>) -> Unit> {
            { interactions -> spacesViewModel.onAdInteractionAvailable(interactions) }
        }
        val onLoadNextPage = remember<(GalleryType, GallerySort, Int) -> Unit> {
            { type, sort, page -> viewModel.onLoadNextPage(type, sort, page) }
        }
        // This freezes the lambda from the first composition; later host instances with different
        // lambdas are not picked up here.
        val rememberedIsAnimatedGridEnabled = remember { isAnimatedGridEnabled }
        val rememberedGetGradientPlaceholderColors = remember { getGradientPlaceholderColors }
        val rememberedOpenContentControls = remember { openContentControls }
        val rememberedNavigateToPostDetail = remember { navigateToPostDetail }
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
        // keeps the last value otherwise.
        val observableColumnWidth = viewModel.columnWidthStateFlow.collectAsStateWithLifecycle()
        val onColumnWidthChanged = remember<(Int) -> Unit> {
            { width -> viewModel.setComposeGridColumnWidth(width) }
        }
        // Each inner list of this State becomes one or more grid items in buildGrid, in outer-list
        // order.
        val galleryPostsData = viewModel.getContentListFlowForGalleryType(galleryType).collectAsStateWithLifecycle()

        // Reading the value here makes GridContent recompose when the headliner LiveData changes;
        // each such recomposition with a non-null value calls updateHeadlinerVisibility again,
        // while null pushes nothing.
        val headlinerVisible = headlinerVisibleState.value
        if (headlinerVisible != null) {
            viewModel.updateHeadlinerVisibility(headlinerVisible, galleryType)
        }

        // numColumns fixed lanes; the placeholder drawable is painted behind the grid, scaled to
        // fit its bounds; the content keeps 8dp on the sides and top and 120dp at the bottom, with
        // 8dp gaps between items.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(numColumns),
            modifier = Modifier
                .fillMaxSize()
                .paint(painterResource(R.drawable.placeholder), contentScale = ContentScale.Fit),
            state = gridState,
            contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 120.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This runs inside the grid's content lambda, so the galleryPostsData.value read in
            // buildGrid ties the item list to that State.
            buildGrid(
                contentListsState = galleryPostsData,
                currentContentList = currentContentList,
                composables = composables,
                onColumnWidthChanged = onColumnWidthChanged,
                onSortOrderChanged = onSortOrderChanged,
                onSortChanged = onSortChanged,
                getSelectedGalleryType = getSelectedGalleryType,
                getSelectedSort = getSelectedSort,
                incomingAdInteractions = incomingAdInteractions,
                onLoadNextPage = onLoadNextPage,
                dismissHeadliner = dismissHeadliner,
                openContentControls = rememberedOpenContentControls,
                navigateToPostDetail = rememberedNavigateToPostDetail,
                isAnimatedGridEnabled = rememberedIsAnimatedGridEnabled,
                getGradientPlaceholderColors = rememberedGetGradientPlaceholderColors,
                observableColumnWidth = observableColumnWidth,
                scope = this,
            )
        }
    }
}

/**
 * Adds the grid items for every content list. A list with several entries adds one
 * item per entry and becomes the current content list used for impression tracking;
 * a single-entry list adds one item that spans the full line when its content is
 * full width.
 */
private fun buildGrid(
    contentListsState: State<List<List<GalleryGridContent>>>,
    currentContentList: Ref.ObjectRef<List<GalleryGridContent>>,
    composables: GalleryGridComposables,
    onColumnWidthChanged: (Int) -> Unit,
    onSortOrderChanged: (GalleryType, GallerySort) -> Unit,
    onSortChanged: (GalleryType, GallerySort) -> Unit,
    getSelectedGalleryType: () -> GalleryType,
    getSelectedSort: () -> GallerySort,
    incomingAdInteractions: (List<Any>) -> Unit,
    onLoadNextPage: (GalleryType, GallerySort, Int) -> Unit,
    dismissHeadliner: () -> Unit,
    openContentControls: () -> Unit,
    navigateToPostDetail: (Bundle) -> Unit,
    isAnimatedGridEnabled: () -> Boolean,
    getGradientPlaceholderColors: () -> List<Color>,
    observableColumnWidth: State<Int>,
    scope: LazyStaggeredGridScope,
) {
    // An empty inner list matches neither branch and adds nothing. For example, [[a], [b, c, d],
    // []] adds a, then b, c and d, and sets currentContentList to [b, c, d].
    contentListsState.value.forEach { rawList ->
        when {
            rawList.size > 1 -> {
                // This is assigned while the grid content is being built. With more than one
                // multi-entry list, the last one processed is the one left in the Ref.
                currentContentList.element = rawList
                // No key or contentType is given, so these items are keyed by position and each
                // takes a single lane.
                scope.items(rawList) { content ->
                    GalleryGridSingleContent(
                        composables = composables,
                        content = content,
                        onColumnWidthChanged = onColumnWidthChanged,
                        onSortOrderChanged = onSortOrderChanged,
                        onSortChanged = onSortChanged,
                        getSelectedGalleryType = getSelectedGalleryType,
                        getSelectedSort = getSelectedSort,
                        incomingAdInteractions = incomingAdInteractions,
                        onLoadNextPage = onLoadNextPage,
                        dismissHeadliner = dismissHeadliner,
                        openContentControls = openContentControls,
                        navigateToPostDetail = navigateToPostDetail,
                        isAnimatedGridEnabled = isAnimatedGridEnabled,
                        getGradientPlaceholderColors = getGradientPlaceholderColors,
                        columnWidth = observableColumnWidth.value,
                    )
                }
            }
            // A single-entry list becomes exactly one item. It does not replace
            // currentContentList.
            rawList.size == 1 -> {
                val content = rawList[0]
                // contentType = content.type lets the grid reuse item compositions only between
                // items of the same type.
                scope.item(
                    contentType = content.type,
                    span = if (content.isFullWidth) {
                        // FullLine spans every lane. With numColumns = 2, a full-width entry takes
                        // both columns and starts a new row below the taller column.
                        StaggeredGridItemSpan.FullLine
                    } else {
                        StaggeredGridItemSpan.SingleLane
                    },
                ) {
                    // observableColumnWidth.value is read inside the item content, so a
                    // column-width change recomposes the item contents rather than rebuilding the
                    // item list.
                    GalleryGridSingleContent(
                        composables = composables,
                        content = content,
                        onColumnWidthChanged = onColumnWidthChanged,
                        onSortOrderChanged = onSortOrderChanged,
                        onSortChanged = onSortChanged,
                        getSelectedGalleryType = getSelectedGalleryType,
                        getSelectedSort = getSelectedSort,
                        incomingAdInteractions = incomingAdInteractions,
                        onLoadNextPage = onLoadNextPage,
                        dismissHeadliner = dismissHeadliner,
                        openContentControls = openContentControls,
                        navigateToPostDetail = navigateToPostDetail,
                        isAnimatedGridEnabled = isAnimatedGridEnabled,
                        getGradientPlaceholderColors = getGradientPlaceholderColors,
                        columnWidth = observableColumnWidth.value,
                    )
                }
            }
        }
    }
}
