/*
 * Renders a gallery feed as a Compose lazy staggered grid and picks each cell's composable from
 * its GalleryGridContent.Type. The cell kinds are a control bar with sort and content-control
 * buttons, post tiles, gradient placeholders (some of which request the next page), a headliner ad
 * view, and RecyclerView empty or error holders hosted through AndroidView. GalleryGrid collects a
 * list of content lists from GalleryGridViewModel, lays each list out, and hands down remembered
 * callbacks into the view models. Single-lane cells report their measured pixel width to the view
 * model, which returns it as columnWidth to size thumbnails and choose their URLs. Beside the
 * grid, GalleryGrid uses the scroll position to collapse or hide the rewarded-ad button for
 * MOST_VIRAL, feeds visible items to ad impression tracking, and scrolls when the view model asks.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.RewardedAdState
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.ads.RewardedViewModel
import com.fenbelio.mobile.common.kotlin.fromPxToDp
import com.fenbelio.mobile.common.model.posts.NewPostAdInteraction
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.common.ui.view.newgrid.BindableGridPost
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.engine.analytics.ImpressionTracker
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.feed.showSpacesGallerySortMenu
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.feed.UserFeedLegacyMediator
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridControlContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridLoadingPageContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPostContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.EmptyViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.ErrorViewHolder
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommunityEventsUtil
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.Memory
import com.fenbelio.mobile.util.NetworkUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.jvm.internal.Ref
import org.koin.compose.koinInject
import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Hosts the grid and its side effects. columnCount fixes the number of lanes. galleryType selects
 * which content flow is shown and whether the rewarded-button logic runs. When rewardedViewModel
 * is null, an instance is obtained from the composition's ViewModelStoreOwner further down.
 */
@Composable
fun GalleryGrid(
    modifier: Modifier = Modifier,
    viewModel: GalleryGridViewModel,
    spacesViewModel: SpacesViewModel,
    rewardedViewModel: RewardedViewModel?,
    rewardedFabViewModel: RewardedFabViewModel,
    columnCount: Int,
    openContentControls: () -> Unit,
    navigateToPostDetail: (Bundle) -> Unit,
    galleryType: GalleryType,
) {
    // One remembered state object is shared by the grid, the rewarded-button thresholds, the
    // impression flow and the scroll requests, so all of them see the same scroll position across
    // recompositions.
    val gridState        = rememberLazyStaggeredGridState()
    // This is a plain mutable holder, not Compose state. It is rewritten every time the grid's
    // content lambda runs and is read by the impression collector, so updating it triggers no
    // recomposition. It starts empty so the collector has something to read before the first
    // layout.
    val currentContentList = remember { Ref.ObjectRef<List<GalleryGridContent>>().apply { element = emptyList() } }
    val context          = LocalContext.current

    // These callbacks are remembered without keys, so their identity stays fixed across
    // recompositions and cells that receive them can skip. In return, they keep calling the view
    // model instances that were present on first composition.
    val onSpacesSortChanged = remember {
        { type: GalleryType, sort: GallerySort -> spacesViewModel.onGallerySortOrderChanged(type, sort) }
    }
    val onSortChanged = remember {
        { type: GalleryType, sort: GallerySort -> viewModel.onSortChanged(type, sort) }
    }
    val dismissHeadliner = remember {
        { spacesViewModel.dismissHeadlinerAd() }
    }

    // Collect Spaces headliner live data and push to VM
    val spacesHeadlinerLiveData by spacesViewModel.contentArea.spacesHeadlinerLiveData.observeAsState()

    val getSelectedGalleryType = remember {
        { viewModel.selectedGalleryType }
    }
    val getSelectedGallerySort = remember {
        { viewModel.selectedGallerySort }
    }
    val onAdInteractionAvailable = remember {
        { interactions: List<NewPostAdInteraction> -> spacesViewModel.onAdInteractionAvailable(interactions) }
    }
    val onLoadNextPage = remember {
        { type: GalleryType, sort: GallerySort, page: Int -> viewModel.onLoadNextPage(type, sort, page) }
    }
    val getGradientPlaceholderColors = remember {
        GradientPlaceHolderColorGetter(context)::getGradientPlaceholderColors
    }
    // Because remember has no keys here, the first openContentControls and navigateToPostDetail
    // passed in are kept. Different lambdas passed by the caller later are not picked up.
    val rememberedOpenContentControls  = remember { openContentControls }
    val rememberedNavigateToPostDetail = remember { navigateToPostDetail }

    // Column width and content list from VM
    val columnWidth by viewModel.columnWidthStateFlow.collectAsStateWithLifecycle()
    // GridContent calls this from onGloballyPositioned with a pixel width. The value comes back
    // through columnWidthStateFlow as columnWidth.
    val setColumnWidth = remember {
        { width: Int -> viewModel.setComposeGridColumnWidth(width) }
    }
    // Yields a list of lists of cells for this gallery type. Collection pauses while the lifecycle
    // is below STARTED, and contentState keeps its last value meanwhile.
    val contentState by viewModel.getContentListFlowForGalleryType(galleryType)
        .collectAsStateWithLifecycle()

    // This runs during composition. Headliner visibility is pushed to the view model on every
    // recomposition in which the live data holds a value. Nothing is pushed while it is null.
    spacesHeadlinerLiveData?.let { galleryDetailHeadliners ->
        viewModel.updateHeadlinerVisibility(galleryDetailHeadliners, galleryType)
    }

    val flatContentList = contentState

    LazyVerticalStaggeredGrid(
        columns  = StaggeredGridCells.Fixed(columnCount),
        modifier = modifier,
        state    = gridState,
        contentPadding = PaddingValues(
            start  = 8.dp,
            top    = 8.dp,
            end    = 8.dp,
            bottom = 120.dp,
        ),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Lists with more than one element are added through items() with the default single-lane
        // span. A list with exactly one element gets its own span from isFullWidth. Empty lists
        // add nothing. The grid's indexes run over all the lists, as currentContentList does.
        currentContentList.element = flatContentList.flatten()
        // Lists are added in order, so grid indexes run through them consecutively. For example,
        // lists of sizes 1, 3, 0 and 1 occupy indexes 0, 1 to 3, and 4, which matches the
        // flattened currentContentList.
        for (contentList in flatContentList) {
            if (contentList.size > 1) {
                // contentType lets the grid reuse a disposed cell's composition for another cell
                // of the same type. No key is given, so each item's identity follows its position.
                items(contentList, contentType = { it.type }) { content ->
                    GridContent(
                        content                      = content,
                        columnWidth                  = columnWidth,
                        setColumnWidth               = setColumnWidth,
                        onSpacesSortChanged          = onSpacesSortChanged,
                        onSortChanged                = onSortChanged,
                        getSelectedGalleryType       = getSelectedGalleryType,
                        getSelectedGallerySort       = getSelectedGallerySort,
                        onAdInteractionAvailable     = onAdInteractionAvailable,
                        onLoadNextPage               = onLoadNextPage,
                        dismissHeadliner             = dismissHeadliner,
                        openContentControls          = rememberedOpenContentControls,
                        navigateToPostDetail         = rememberedNavigateToPostDetail,
                        getGradientPlaceholderColors = getGradientPlaceholderColors,
                    )
                }
            } else if (contentList.size == 1) {
                val content = contentList[0]
                item(
                    contentType = content.type,
                    span = if (content.isFullWidth) StaggeredGridItemSpan.FullLine
                           else StaggeredGridItemSpan.SingleLane,
                ) {
                    GridContent(
                        content                      = content,
                        columnWidth                  = columnWidth,
                        setColumnWidth               = setColumnWidth,
                        onSpacesSortChanged          = onSpacesSortChanged,
                        onSortChanged                = onSortChanged,
                        getSelectedGalleryType       = getSelectedGalleryType,
                        getSelectedGallerySort       = getSelectedGallerySort,
                        onAdInteractionAvailable     = onAdInteractionAvailable,
                        onLoadNextPage               = onLoadNextPage,
                        dismissHeadliner             = dismissHeadliner,
                        openContentControls          = rememberedOpenContentControls,
                        navigateToPostDetail         = rememberedNavigateToPostDetail,
                        getGradientPlaceholderColors = getGradientPlaceholderColors,
                    )
                }
            }
        }
    }

    // Rewarded FAB logic (MOST_VIRAL only)
    val indexAtTimeOfRewardedAdPreload = remember {
        // Holds the grid index recorded when the rewarded ad last reached Loaded. The collapse and
        // hide thresholds below are measured from it.
        mutableIntStateOf(Integer.MAX_VALUE)
    }

    // A RewardedViewModel passed by the caller takes precedence. Otherwise the viewModel() helper
    // supplies one scoped to the current ViewModelStoreOwner.
    val resolvedRewardedViewModel: RewardedViewModel = rewardedViewModel
        ?: androidx.lifecycle.viewmodel.compose.viewModel()

    val rewardedAdState by resolvedRewardedViewModel.rewardedAdState
        .collectAsStateWithLifecycle()

    // The effect restarts on every change of rewardedAdState but records the index only for
    // Loaded. Any other state leaves the last recorded index in place.
    LaunchedEffect(rewardedAdState) {
        if (rewardedAdState is RewardedAdState.Loaded) {
            indexAtTimeOfRewardedAdPreload.intValue = gridState.firstVisibleItemIndex
        }
    }

    // derivedStateOf turns each change of the scroll index into a boolean, so readers recompose
    // only when that boolean flips. Example: an ad loaded at index 10 collapses the button once
    // the first visible index exceeds 14.
    val collapseRewardedAdFab by remember {
        derivedStateOf {
            gridState.firstVisibleItemIndex >
                (indexAtTimeOfRewardedAdPreload.intValue + REWARDED_FAB_COLLAPSE_INDEX)
        }
    }
    // For MOST_VIRAL only, this reports true (expanded) until the collapse threshold is passed and
    // false after it. For other gallery types this effect leaves rewardedFabViewModel alone.
    LaunchedEffect(collapseRewardedAdFab) {
        if (galleryType == GalleryType.MOST_VIRAL) {
            rewardedFabViewModel.updateRewardedAdState(!collapseRewardedAdFab)
        }
    }

    // Uses the same base index with a larger offset. With a load at index 10, the button hides
    // once the first visible index passes 18, so while scrolling down the collapse threshold is
    // crossed no later than the hide threshold.
    val hideRewardedAdFab by remember {
        derivedStateOf {
            gridState.firstVisibleItemIndex >
                (indexAtTimeOfRewardedAdPreload.intValue + REWARDED_FAB_HIDE_INDEX)
        }
    }
    // Each flip of hideRewardedAdFab calls exactly one of hideRewardedAdFab(true) or
    // showRewardedAdFab(). Again, only MOST_VIRAL is affected.
    LaunchedEffect(hideRewardedAdFab) {
        if (galleryType == GalleryType.MOST_VIRAL) {
            if (hideRewardedAdFab) {
                rewardedFabViewModel.hideRewardedAdFab(true)
            } else {
                rewardedFabViewModel.showRewardedAdFab()
            }
        }
    }

    // Observe the visible grid items: the posts fully in view report their tile ads' impressions
    LaunchedEffect(gridState) {
        // snapshotFlow emits the visible item infos whenever the layout changes.
        // FilterPostItemsFlow also receives the grid state, and distinctUntilChanged drops
        // repeated values. GridAdImpressionCollector looks items up in currentContentList, whose
        // indexes match the grid's. The effect is keyed on gridState, so it lives as long as that
        // state does.
        FilterPostItemsFlow(snapshotFlow { gridState.layoutInfo.visibleItemsInfo }, gridState)
            .distinctUntilChanged()
            .collect(GridAdImpressionCollector(currentContentList))
    }

    // Scroll when the view model requests it
    LaunchedEffect(Unit) {
        // collectLatest cancels a scroll still in progress when a newer request arrives.
        viewModel.scrollRequest.collectLatest(GridScrollToItemLambda(gridState))
    }
}

/**
 * Wraps one cell in a full-width Box and selects its composable by type. Only single-lane cells
 * report their width, because a full-line cell spans every lane and its width is not a column
 * width.
 */
@Composable
private fun GridContent(
    content: GalleryGridContent,
    columnWidth: Int,
    setColumnWidth: (Int) -> Unit,
    onSpacesSortChanged: (GalleryType, GallerySort) -> Unit,
    onSortChanged: (GalleryType, GallerySort) -> Unit,
    getSelectedGalleryType: () -> GalleryType?,
    getSelectedGallerySort: () -> GallerySort?,
    onAdInteractionAvailable: (List<NewPostAdInteraction>) -> Unit,
    onLoadNextPage: (GalleryType, GallerySort, Int) -> Unit,
    dismissHeadliner: () -> Unit,
    openContentControls: () -> Unit,
    navigateToPostDetail: (Bundle) -> Unit,
    getGradientPlaceholderColors: () -> List<Color>,
) {
    Box(
        modifier = if (content.isFullWidth) {
            Modifier.fillMaxWidth()
        } else {
            // onGloballyPositioned fires after each layout, so the view model receives the lane
            // width in pixels repeatedly. With fixed columns and equal spacing, every single-lane
            // cell reports the same value.
            Modifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    setColumnWidth(layoutCoordinates.size.width)
                }
        },
    ) {
        when (content.type) {
            GalleryGridContent.Type.CONTROL ->
                GridControlBar(
                    content              = content,
                    onSpacesSortChanged  = onSpacesSortChanged,
                    onSortChanged        = onSortChanged,
                    openContentControls  = openContentControls,
                )

            GalleryGridContent.Type.POST ->
                GridPost(
                    content                      = content,
                    columnWidth                  = columnWidth,
                    getSelectedGalleryType       = getSelectedGalleryType,
                    getSelectedGallerySort       = getSelectedGallerySort,
                    onAdInteractionAvailable     = onAdInteractionAvailable,
                    navigateToPostDetail         = navigateToPostDetail,
                    getGradientPlaceholderColors = getGradientPlaceholderColors,
                )

            // Both placeholder types render through GridPostPlaceholder. Only a loading-page cell
            // also requests more data.
            GalleryGridContent.Type.POST_PLACEHOLDER,
            GalleryGridContent.Type.LOADING_PAGE   ->
                GridPostPlaceholder(
                    content          = content,
                    requestMorePages = onLoadNextPage,
                    colorStartEnd    = getGradientPlaceholderColors,
                )

            GalleryGridContent.Type.HEADLINER ->
                GridHeadliner(dismissHeadliner = dismissHeadliner)

            GalleryGridContent.Type.EMPTY_VIEW,
            GalleryGridContent.Type.ERROR_VIEW ->
                AndroidView(
                    factory  = { context ->
                        val parent = FrameLayout(context)
                        val holder = if (content.type == GalleryGridContent.Type.EMPTY_VIEW) {
                            EmptyViewHolder.buildViewHolder(parent)
                        } else {
                            ErrorViewHolder.buildViewHolder(parent)
                        }
                        // The holders are made for the staggered grid's RecyclerView and ask for its layout params.
                        holder.itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(holder.itemView.layoutParams)
                        holder.bind(content)
                        holder.itemView
                    },
                    modifier = Modifier.fillMaxWidth(),
                )

            else -> Timber.d("Found unsupported content type: ${content::class.java.simpleName}")
        }
    }
}

/**
 * The sort icon and the sort label both open the sort menu. The right-hand icon opens content
 * controls, going through account selection first when the user is not logged in. Content that is
 * not control content renders nothing because of the early return.
 */
@Composable
private fun GridControlBar(
    content: GalleryGridContent,
    onSpacesSortChanged: (GalleryType, GallerySort) -> Unit,
    onSortChanged: (GalleryType, GallerySort) -> Unit,
    openContentControls: () -> Unit,
) {
    val controlContent = content as? GalleryGridControlContent ?: return
    val context  = LocalContext.current
    // activity holds the hosting View. It is used below only to post work to that view's message
    // queue.
    val activity = LocalView.current

    // The menu starts from the control content's current type and sort. A chosen sort goes to the
    // spaces view model first and then to the grid view model, both with the same type and sort.
    val onSortClicked: () -> Unit = {
        showSpacesGallerySortMenu(
            context,
            controlContent.galleryType,
            controlContent.gallerySort,
        ) { type, sort ->
            onSpacesSortChanged(type, sort)
            onSortChanged(type, sort)
        }
    }

    Row(
        modifier          = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter            = painterResource(R.drawable.ic_sort),
            contentDescription = null,
            tint               = Color.White,
            modifier           = Modifier
                .padding(end = 8.dp)
                .clickable(onClick = onSortClicked),
        )
        Text(
            text      = stringResource(controlContent.gallerySort.labelRes),
            modifier  = Modifier
                .padding(start = 4.dp)
                .clickable(onClick = onSortClicked),
            color     = colorResource(R.color.imgur_black),
            style     = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
            ),
        )
        // The weighted spacer takes the leftover width, pushing the content-controls icon to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter            = painterResource(R.drawable.ic_content_controls),
            contentDescription = null,
            tint               = Color.White,
            modifier           = Modifier
                .padding(end = 8.dp)
                .clickable {
                    // Login state is read at click time, so a login made elsewhere takes effect on
                    // the next tap.
                    val auth = ImgurApplication.component().imgurAuth()
                    if (auth.isLoggedIn) {
                        openContentControls()
                    } else {
                        // The account chooser runs, and content controls open only if its callback
                        // reports a login. A cancelled or failed login opens nothing.
                        AccountUtils.chooseAccount(
                            context,
                            { loggedIn ->
                                if (loggedIn) {
                                    // Posting defers the opening until the current callback has
                                    // returned and the view processes its queue.
                                    activity.post { openContentControls() }
                                }
                            },
                            15,
                            OnboardingAnalytics.Source.ACTION_CONTENT_CONTROLS,
                        )
                    }
                },
        )
    }
}

/**
 * Hosts a HeadlinerAdView created once by the factory. Its dismiss listener forwards to the
 * remembered dismissHeadliner callback, which reaches spacesViewModel.dismissHeadlinerAd.
 */
@Composable
private fun GridHeadliner(
    dismissHeadliner: () -> Unit,
) {
    AndroidView(
        factory = { context ->
            HeadlinerAdView(context).apply {
                setDismissListener {
                    dismissHeadliner()
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Builds a post tile from the image, an optional title and meta bar, a media indicator overlay and
 * an optional accolade badge. Content that is not post content renders nothing.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GridPost(
    content: GalleryGridContent,
    columnWidth: Int,
    getSelectedGalleryType: () -> GalleryType?,
    getSelectedGallerySort: () -> GallerySort?,
    onAdInteractionAvailable: (List<NewPostAdInteraction>) -> Unit,
    navigateToPostDetail: (Bundle) -> Unit,
    getGradientPlaceholderColors: () -> List<Color>,
) {
    val postContent = content as? GalleryGridPostContent ?: return
    val context     = LocalContext.current

    // Modifier order matters. clip comes before clickable so the ripple stays inside the rounded
    // corners. The accolade border is appended afterwards and follows the same rounded shape.
    var postModifier: Modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(GRID_POST_CORNER_RADIUS_DP_INT.dp))
        .clickable {
            onPostClicked(
                context,
                postContent,
                getSelectedGalleryType,
                getSelectedGallerySort,
                onAdInteractionAvailable,
                navigateToPostDetail,
            )
        }

    // Accolade border
    if (postContent.accoladeIconUrl != null) {
        val colors = postContent.accoladeBorderColors
        // A gradient needs at least two colors, so a missing or empty list becomes two blacks and
        // a single color is doubled. Every entry then gets a leading # if it lacks one (for
        // example "1abc9c" becomes "#1abc9c") before Color.parseColor, which throws on a string it
        // cannot parse.
        val colors2 = when {
            colors == null || colors.isEmpty() ->
                listOf("#000000", "#000000")
            colors.size == 1 ->
                listOf(colors[0], colors[0]).map { color ->
                    if (color.startsWith("#")) color else "#$color"
                }
            else ->
                colors.map { color ->
                    if (color.startsWith("#")) color else "#$color"
                }
        }.map { hex ->
            Color(android.graphics.Color.parseColor(hex))
        }
        val brush = Brush.verticalGradient(colors2)
        postModifier = postModifier.border(
            width = ACCOLADE_BORDER_WIDTH_DP_INT.dp,
            brush = brush,
            shape = RoundedCornerShape(GRID_POST_CORNER_RADIUS_DP_INT.dp),
        )
    }

    // Later children of a Box draw above earlier ones, so the media indicator and the accolade
    // badge sit on top of the tile.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = postModifier) {
            // Image part
            GridPostImagePart(
                content                      = postContent,
                columnWidth                  = columnWidth,
                getGradientPlaceholderColors = getGradientPlaceholderColors,
            )

            // Title + meta bar
            if (postContent.isTileAd && postContent.title.isEmpty()) {
                // Tile ads without a title show no title bar
            } else {
                // The title bar is skipped only for a tile ad with an empty title. Ordinary posts
                // with an empty title still get the bar with their points.
                GridPostTitleAndMetaPart(content = postContent)
            }
        }

        // Media indicator overlay
        MediaIndicator(content = postContent)

        // Accolade icon
        if (postContent.accoladeIconUrl != null) {
            // The badge is sized first and then offset by -4 dp on both axes. Since the Box aligns
            // children top-start, this pulls it up and left past the tile's top-left corner.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .size(
                        width  = ACCOLADE_EMERALD_WIDTH_DP_INT.dp,
                        height = ACCOLADE_EMERALD_HEIGHT_DP_INT.dp,
                    )
                    .offset(
                        x = ACCOLADE_ICON_OFFSET_DP_INT.dp,
                        y = ACCOLADE_ICON_OFFSET_DP_INT.dp,
                    ),
            ) {
                // The background image fills the badge box. The Glide icon on top is inset by
                // padding and scaled with Fit, which keeps its proportions.
                Image(
                    painter = painterResource(R.drawable.accolades_emerald_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
                GlideImage(
                    model              = postContent.accoladeIconUrl,
                    contentDescription = null,
                    modifier           = Modifier.padding(ACCOLADE_EMERALD_PADDING_DP_INT.dp),
                    contentScale       = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Handles a tap, and does nothing while the view model has no selected type or sort. Tile ads fire
 * click analytics and then act on adType, with unlisted values doing nothing. Other posts open
 * post detail by passing an argument Bundle to navigateToPostDetail.
 */
private fun onPostClicked(
    context: Context,
    postContent: GalleryGridPostContent,
    getSelectedGalleryType: () -> GalleryType?,
    getSelectedGallerySort: () -> GallerySort?,
    onAdInteractionAvailable: (List<NewPostAdInteraction>) -> Unit,
    navigateToPostDetail: (Bundle) -> Unit,
) {
    val galleryType = getSelectedGalleryType() ?: return
    val gallerySort = getSelectedGallerySort() ?: return
    if (postContent.isTileAd) {
        // A tile ad without adTile data returns before any analytics fires.
        val adTile = postContent.adTile ?: return
        GalleryGridAnalytics.fireAdClicked(postContent.postId)
        when (adTile.adType) {
            1 -> {
                GalleryDetailUtils.openNewPostDetailFromUrl(
                    context,
                    adTile.adUrl,
                    Location.AD_TILE.value,
                    R.anim.activity_in,
                    R.anim.activity_out,
                )
            }
            3 ->
                WebViewActivity.startWebView(Uri.parse(adTile.adUrl))
            4 ->
                onAdInteractionAvailable(adTile.interactions)
        }
    } else {
        // The Bundle carries the post id, gallery id, page and a parcelable mediator. The
        // FOLLOWING gallery gets UserFeedLegacyMediator built from the sort alone. Every other
        // type gets GalleryMediatorImpl built from both type and sort.
        val args = Bundle().apply {
            putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", postContent.postId)
            putInt(
                "com.fenbelio.mobile.EXTRA_GALLERY_ID",
                galleryType.galleryId,
            )
            putInt("com.fenbelio.mobile.EXTRA_REQUEST_CODE", 1)
            putInt("com.fenbelio.mobile.EXTRA_PAGE", postContent.page)
            putBoolean("com.fenbelio.mobile.SCROLL_TO_COMMENTS", false)
            putParcelable(
                "com.fenbelio.mobile.KEY_DETAIL_MEDIATOR",
                if (GalleryType.FOLLOWING == galleryType) UserFeedLegacyMediator(gallerySort)
                else GalleryMediatorImpl(galleryType, gallerySort),
            )
        }
        navigateToPostDetail(args)
    }
}

/**
 * Draws the thumbnail at a size derived from columnWidth and a clamped aspect ratio, over a
 * gradient placeholder background, with an optional seen overlay. preferences and seenStateManager
 * come from Koin unless they are passed in.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GridPostImagePart(
    content: GalleryGridPostContent,
    columnWidth: Int,
    getGradientPlaceholderColors: () -> List<Color>,
    preferences: SharedPreferences = koinInject(),
    seenStateManager: SeenStateManager = koinInject(),
) {
    // Returns without drawing anything if the post content is not also a BindableGridPost.
    val post = content as? BindableGridPost ?: return

    // Computed once per composition of this cell, so preference, memory or network changes show up
    // only in cells composed later. Both preferences default to true. Example: GIFs enabled,
    // wifi-only on, memory not low and the device on mobile data gives false.
    val shouldLoadGifs = remember {
        if (preferences.getBoolean(
                ImgurApplication.component().resources().getString(
                    R.string.preferences_key_load_gifs,
                ),
                true,
            )
        ) {
            val onlyLoadGifsOnWifi = preferences.getBoolean(
                ImgurApplication.component().resources().getString(
                    R.string.preferences_key_only_load_gifs_wifi,
                ),
                true,
            )
            !Memory.isLow && (
                !onlyLoadGifsOnWifi || NetworkUtils.isNetworkOfType(NetworkUtils.NetworkType.WIFI)
            )
        } else false
    }

    // The ratio is height over width. A zero width gives 0, which the clamp raises to the 0.75
    // minimum. Example: 600 by 1500 gives 2.5, which is clamped to 2.0.
    val constrainedAspectRatio = getConstrainedAspectRatio(
        if (post.thumbWidth == 0) 0f
        else post.thumbHeight.toFloat() / post.thumbWidth.toFloat()
    )

    // A missing thumb image id falls back to the empty-album image. An animated thumb with GIFs
    // allowed uses a webp link with a query suffix. Anything else asks ThumbnailSizeChooser for a
    // URL fitted to the column width, the ratio and the current network class.
    val url: String = when {
        TextUtils.isEmpty(post.thumbImageId) ->
            EndpointConfig.getEmptyAlbumImage().toString()
        post.isThumbAnimated && shouldLoadGifs ->
            ImgurUrlUtils
                .createLink(
                    3,
                    post.thumbImageId,
                    "webp",
                    false,
                )
                .toString() + "?tb"
        else ->
            ThumbnailSizeChooser.dynamicThumbUrl(
                post.thumbImageId,
                columnWidth,
                constrainedAspectRatio,
                NetworkUtils.getNetworkClass(LocalContext.current),
            )
    }

    // The pixel height follows the column width. Because the ratio is at least 0.75, the height is
    // zero only while columnWidth is still zero, and then the fixed default height is used.
    // Example: a 400 px width at ratio 1.25 gives 500 px.
    val imageHeightPx  = (columnWidth * constrainedAspectRatio).roundToInt()
    val imageWidthDp   = columnWidth.fromPxToDp().dp
    val imageHeightDp  = if (imageHeightPx == 0) DEFAULT_HEIGHT_DP_INT.dp
                         else imageHeightPx.fromPxToDp().dp

    Box {
        // The gradient background shows until Glide delivers the image, which then crossfades in.
        // override asks Glide to load at the cell's pixel size, and FillBounds stretches the
        // result to fill the box.
        GlideImage(
            model              = url,
            contentDescription = null,
            modifier           = Modifier
                .background(Brush.verticalGradient(getGradientPlaceholderColors()))
                .size(imageWidthDp, imageHeightDp),
            contentScale       = ContentScale.FillBounds,
            transition         = CrossFade,
            requestBuilderTransform = { it.override(columnWidth, imageHeightPx) },
        )

        // Overlay for posts already seen or hidden
        if (seenStateManager.isPostSeenOrHidden(content.postId)) {
            // The overlay takes the same size as the image so it covers it exactly. Black at alpha
            // 166 of 255 dims the image, and the constraint layout centres the label.
            ConstraintLayout(
                modifier = Modifier
                    .size(imageWidthDp, imageHeightDp)
                    .background(Color(0, 0, 0, SEEN_STATE_TEXT_ALPHA__INT)),
            ) {
                val seenLabel = createRef()
                Row(
                    modifier = Modifier.constrainAs(seenLabel) { centerTo(parent) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter            = painterResource(id = R.drawable.seen_check),
                        contentDescription = null,
                    )
                    Text(
                        text  = stringResource(R.string.seen),
                        color = Color(255, 255, 255, SEEN_STATE_TEXT_ALPHA__INT),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}

/**
 * Draws a gradient box whose height is the placeholder's pixel height converted to dp and rounded.
 * Content that is not a GridPostPlaceholder draws nothing.
 */
@Composable
private fun GridPostPlaceholder(
    content: GalleryGridContent,
    requestMorePages: (galleryType: GalleryType, gallerySort: GallerySort, currentPage: Int) -> Unit,
    colorStartEnd: () -> List<Color>,
) {
    val placeholder = content as? GridPostPlaceholder ?: return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(placeholder.desiredHeight.fromPxToDp().roundToInt().dp)
            .clip(RoundedCornerShape(GRID_POST_CORNER_RADIUS_DP_INT.dp))
            .background(Brush.verticalGradient(colorStartEnd())),
    )
    // The page request is made during composition, so it fires whenever this cell is composed or
    // recomposed, for example each time a loading cell scrolls back into view. Repeated calls for
    // the same page can therefore reach the view model.
    if (placeholder is GalleryGridLoadingPageContent) {
        requestMorePages(
            placeholder.galleryType,
            placeholder.gallerySort,
            placeholder.pageToLoad,
        )
    }
}

/**
 * Draws the title, up to two lines, and a points row over a gradient that depends on the vote
 * state. isSpecialEventActiveUseCase comes from Koin unless it is passed in.
 */
@Composable
private fun GridPostTitleAndMetaPart(
    content: GalleryGridPostContent,
    isSpecialEventActiveUseCase: IsSpecialEventActiveUseCase = koinInject(),
) {
    val format       = remember { NumberFormat.getInstance(Locale.getDefault()) }
    val postContent  = content
    val ceu          = CommunityEventsUtil
    // The colors depend on the upvoted and downvoted flags. When CommunityEventsUtil returns null,
    // both ends become grey_darker, which gives a flat fill.
    val colorsResult = ceu.getGradientColorsForPostTitles(
        postContent.upvoted,
        postContent.downvoted,
    ) ?: Pair(
        ContextCompat.getColor(LocalContext.current, R.color.grey_darker),
        ContextCompat.getColor(LocalContext.current, R.color.grey_darker),
    )
    val gradientColorList = listOf(
        Color(colorsResult.first),
        Color(colorsResult.second),
    )

    // Only the points row follows this color. The title text stays white either way.
    val textColor = if (ceu.isTransformPostTitlesActive())
        colorResource(R.color.imgur_black) else colorResource(R.color.white_text)

    // During an active special event, points display as a non-positive number: 42 shows as -42 and
    // -7 stays -7. The same value selects the plural form.
    val pointCount = if (isSpecialEventActiveUseCase())
        -abs(postContent.pointCount)
    else
        postContent.pointCount

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // drawBehind comes before padding, so the gradient fills the whole column, padding
                // included. An Offset.Infinite end runs the gradient diagonally to the
                // bottom-right corner of the drawn area.
                drawRect(
                    brush = Brush.linearGradient(
                        gradientColorList,
                        start = Offset.Zero,
                        end   = Offset.Infinite,
                    ),
                )
            }
            .padding(8.dp),
    ) {
        if (postContent.title.isNotEmpty()) {
            Text(
                text      = postContent.title,
                color     = Color.White,
                maxLines  = MAX_TITLE_LINES,
                style     = MaterialTheme.typography.titleSmall.copy(
                    fontSize   = 13.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter            = painterResource(R.drawable.ic_drop),
                contentDescription = null,
                colorFilter        = ColorFilter.tint(textColor),
            )
            // pointCount selects the plural quantity, while the locale-formatted string is the
            // argument that is displayed. For example, 1234 gets digit grouping in locales that
            // use it.
            Text(
                text = pluralStringResource(
                    R.plurals.community_points_format,
                    pointCount,
                    format.format(pointCount),
                ),
                modifier = Modifier.padding(start = 4.dp),
                color    = textColor,
                style    = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Draws a top-right overlay for tile ads that have an icon resource, for animated thumbnails, and
 * for albums with more than one image. Any other post gets nothing.
 */
@Composable
private fun MediaIndicator(
    content: GalleryGridPostContent,
) {
    val postContent = content

    val isTileAdWithResId     = postContent.isTileAd && postContent.adTileResId != null
    val shouldShowIndicator   = isTileAdWithResId ||
                                postContent.isThumbAnimated ||
                                postContent.numPostImages > 1

    if (!shouldShowIndicator) return

    // Icons are chosen in this order of precedence: the tile ad's own icon, then the album icon,
    // then the play icon.
    val drawableId = when {
        isTileAdWithResId             -> postContent.adTileResId
        postContent.numPostImages > 1 -> R.drawable.ic_album_indicator
        else                          -> R.drawable.ic_play_circle_outline_outlined
    }

    // Full width plus a weighted spacer pushes the content to the right edge. The offset then
    // moves it 8 dp left and 8 dp down from the top-right corner.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .offset(
                x = -MEDIA_INDICATOR_ICON_OFFSET_DP_INT.dp,
                y =  MEDIA_INDICATOR_ICON_OFFSET_DP_INT.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // Albums show a 1/N pill instead of any icon; for example, 5 images gives "1/5". This
        // holds even for a tile ad that has its own icon resource.
        if (postContent.numPostImages > 1) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(R.color.gunmetal_grey)),
            ) {
                Text(
                    text     = "1/${postContent.numPostImages}",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color    = Color.White,
                    style    = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        } else {
            // Blurred, tinted copy of the icon drawn as its shadow
            Box {
                // The first image is the shadow: tinted black, blurred, and shifted 2 dp right and
                // down. The untinted icon is then drawn over it.
                Image(
                    painter            = painterResource(drawableId),
                    contentDescription = null,
                    colorFilter        = ColorFilter.tint(colorResource(R.color.black)),
                    modifier           = Modifier
                        .blur(MEDIA_INDICATOR_BLUR_RADIUS_DP_INT.dp)
                        .padding(
                            start = MEDIA_INDICATOR_SHADOW_OFFSET_DP_INT.dp,
                            top   = MEDIA_INDICATOR_SHADOW_OFFSET_DP_INT.dp,
                        ),
                )
                Image(
                    painter            = painterResource(drawableId),
                    contentDescription = null,
                )
            }
        }
    }
}

// Helpers

private fun getConstrainedAspectRatio(unconstrainedAspectRatio: Float): Float =
    when {
        // Clamps the ratio to the range 0.75 to 2.0. For example, 3.0 becomes 2.0, 0.5 becomes
        // 0.75, and 1.2 stays 1.2.
        unconstrainedAspectRatio > MAX_ASPECT_RATIO  -> MAX_ASPECT_RATIO
        unconstrainedAspectRatio < MIN_ASPECT_RATIO  -> MIN_ASPECT_RATIO
        else                                          -> unconstrainedAspectRatio
    }

// Constants

internal val impressionTracker = ImpressionTracker()

/**
 * The fallback image height in dp, used while the computed pixel height is zero.
 */
private const val DEFAULT_HEIGHT_DP_INT                  = 80
private const val MAX_ASPECT_RATIO                       = 2.0f
private const val MIN_ASPECT_RATIO                       = 0.75f
/**
 * How many items past the index recorded at rewarded ad load before the button collapses. Hiding
 * uses the larger offset on the next line.
 */
private const val REWARDED_FAB_COLLAPSE_INDEX            = 4
private const val REWARDED_FAB_HIDE_INDEX                = 8
private const val GRID_POST_CORNER_RADIUS_DP_INT         = 8
private const val ACCOLADE_BORDER_WIDTH_DP_INT           = 3
private const val ACCOLADE_EMERALD_WIDTH_DP_INT          = 38
private const val ACCOLADE_EMERALD_HEIGHT_DP_INT         = 42
private const val ACCOLADE_EMERALD_PADDING_DP_INT        = 4
/**
 * Negative, so the accolade badge is pulled up and left of the tile corner.
 */
private const val ACCOLADE_ICON_OFFSET_DP_INT            = -4
private const val MEDIA_INDICATOR_BLUR_RADIUS_DP_INT     = 4
private const val MEDIA_INDICATOR_SHADOW_OFFSET_DP_INT   = 2
private const val MEDIA_INDICATOR_ICON_OFFSET_DP_INT     = 8
/**
 * An alpha on the 0 to 255 scale, which makes the overlay about 65 percent opaque.
 */
private const val SEEN_STATE_TEXT_ALPHA__INT             = 166
private const val MAX_TITLE_LINES                        = 2
