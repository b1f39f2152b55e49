/*
 * Shows a GIF picker inside a modal bottom sheet, as a classic Android view that hosts Compose
 * content. All data comes from the view model's flows and paging flags: a search bar, then one of
 * three views (home grid, query suggestions or search results) chosen from whether suggestions and
 * results are empty. Tapping a GIF hides the sheet first, then reports the dismissal to the view
 * model, passes the URL to `onGifPicked` and calls `onDismissCallback`. The host should set both
 * callbacks and call `setLocation` before the sheet can be dismissed, because every dismissal
 * report carries the stored location.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.ui.compose.VerticalGrid
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.view.ImgurGradientPlaceholderDrawable
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.gallery.comments.gifpicker.presentation.content.GiphyGif
import com.fenbelio.mobile.util.InputMethodUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Returns width / height only when both are non-null and positive, so 480 by 270 gives about 1.78.
 * Null or zero on either side gives 1f, which avoids a division by zero and keeps the non-positive
 * ratio that `Modifier.aspectRatio` rejects away from it.
 */
internal fun safeAspectRatio(
    width: Int?,
    height: Int?
) = if ((width ?: 0) > 0 && (height ?: 0) > 0) {
    (width ?: 0).toFloat() / (height ?: 0).toFloat()
} else {
    // A square tile is the fallback when the size is missing or invalid.
    1f
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
class GifPickerComposeView(
    context: Context,
) : AbstractComposeView(context), KoinComponent {
    /**
     * Supplies every flow and paging flag read below, and receives the attach, search, paging and
     * dismissal calls.
     */
    internal val viewModel: GifPickerViewModel by BackStackScopeViewModel(GifPickerViewModel::class)

    /**
     * Receives the share URL of the picked GIF, only after the sheet has finished hiding. If it is
     * null, the pick is still reported to the view model but no URL is passed on.
     */
    var onGifPicked: ((gifUrl: String) -> Unit)? = null

    /**
     * Stays `Location.NONE` until `setLocation` is called. It is sent with both kinds of dismissal
     * report.
     */
    private var sourceLocation: Location = Location.NONE

    /**
     * Runs both after a pick and after a user dismissal, so the host can remove this view in
     * either case.
     */
    var onDismissCallback: (() -> Unit)? = null

    @Composable
    override fun Content() {
        ImgurTheme {
            // With the partially expanded state skipped, the sheet opens fully, and `hide()` goes
            // straight to hidden.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()

            // Hides the sheet first, then reports the picked GIF and dismisses the picker
            val hideBottomSheetOnGifPicked: (String, String) -> Unit = { url, id ->
                scope.launch(Dispatchers.Main) { sheetState.hide() }.invokeOnCompletion {
                    // `invokeOnCompletion` runs once the hide job ends, including when it is
                    // cancelled. The order is: report a non-cancelled dismissal with the GIF id,
                    // then hand over the URL, then dismiss.
                    viewModel.onPickerDismissed(sourceLocation, false, gifHash = id)
                    onGifPicked?.invoke(url)
                    onDismissCallback?.invoke()
                }
            }

            // Covers dismissals not caused by a pick, such as a swipe down or a scrim tap. These
            // are reported as cancelled, with no GIF id.
            ModalBottomSheet(
                onDismissRequest = {
                    viewModel.onPickerDismissed(
                        sourceLocation,
                        wasCancelled = true,
                    )
                    onDismissCallback?.invoke()
                },
                modifier = Modifier.statusBarsPadding(),
                sheetState = sheetState,
                containerColor = colorResource(R.color.bg_primary),
            ) {
                Box {
                    // A max-size spacer makes the Box take the full size allowed, so the sheet
                    // keeps its height even when the picker content is short.
                    Spacer(
                        modifier = Modifier.fillMaxSize()
                    )

                    Column {
                        GifPicker(onPicked = hideBottomSheetOnGifPicked)
                    }
                }
            }
        }
    }

    /**
     * Should be called before any dismissal, since the value is only read when `onPickerDismissed`
     * fires.
     */
    fun setLocation(location: Location) {
        sourceLocation = location
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again notifies the view
        // model again.
        viewModel.onViewAttached()
    }

    /**
     * Draws a category tile with a fixed 1.6:1 ratio: a cropped thumbnail with the name drawn
     * twice on top. The first pass is a black 2dp outline and the second a white fill, which keeps
     * the name readable over any thumbnail.
     */
    @Composable
    private fun GifCategory(
        thumbnailUrl: String,
        name: String,
        onClick: () -> Unit,
    ) {
        val density = LocalDensity.current

        val strokeStyle = remember {
            // The stroke width is converted to pixels once, at first composition. At a density of
            // 3, 2.dp gives 6px.
            Stroke(width = with(density) { 2.dp.toPx() })
        }

        val shape = remember {
            RoundedCornerShape(6.dp)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .clickable { onClick() }, contentAlignment = Alignment.Center
        )
        {
            GlideImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                loading = placeholder(ImgurGradientPlaceholderDrawable()),
            )

            // The outline pass is drawn first, so the white text below paints over its inner half.
            Text(
                text = name,
                color = Color.Companion.Black,
                style = MaterialTheme.typography.titleMedium.copy(
                    drawStyle = strokeStyle
                )
            )

            Text(
                text = name,
                color = Color.Companion.White,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }

    /**
     * Collects the search text, the suggestions and both result lists. Exactly one of the three
     * `AnimatedVisibility` blocks is visible at any time. For example, non-empty suggestions with
     * a non-empty Imgur list shows results, not suggestions, because results win whenever either
     * list has items.
     */
    @Composable
    private fun GifPicker(
        onPicked: (String, String) -> Unit,
    ) {
        val searchText by viewModel.searchTextFlow.collectAsStateWithLifecycle()
        val suggestions by viewModel.imgurQuerySuggestionsFlow.collectAsStateWithLifecycle()
        val imgurGifs by viewModel.imgurSearchGifsFlow.collectAsStateWithLifecycle()
        val giphyGifs by viewModel.giphySearchGifsFlow.collectAsStateWithLifecycle()
        // This is true only when both provider lists are empty, even though `GifSearchResults`
        // displays just one of them, depending on `isGiphyEnabled`.
        val noResults = imgurGifs.isEmpty() && giphyGifs.isEmpty()

        GifSearchBar(
            searchText = searchText,
            onSearchTextChange = {
                viewModel.onSearchTextUpdated(it)
            },
            onSearch = {
                viewModel.onSearch(searchText)
                InputMethodUtils.hideSoftInput(this@GifPickerComposeView)
            }
        )

        AnimatedVisibility(
            visible = suggestions.isEmpty() && noResults,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Tapping a category searches by its name. Unlike choosing a suggestion, this path
            // does not hide the keyboard.
            GifPickerHome(onPicked, { viewModel.onSearch(it) })
        }

        AnimatedVisibility(
            visible = suggestions.isNotEmpty() && noResults,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Choosing a suggestion runs the search and hides the keyboard, the same as the IME
            // search action.
            GifQuerySuggestions(suggestions, { onQuerySuggestionSelected ->
                viewModel.onSearch(
                    onQuerySuggestionSelected
                )
                InputMethodUtils.hideSoftInput(this@GifPickerComposeView)
            })
        }

        AnimatedVisibility(
            visible = !noResults,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // `onPicked` is passed on under the name `onSearch`. Tiles call it with (url, id),
            // which leads to `hideBottomSheetOnGifPicked`.
            GifSearchResults(imgurGifs, giphyGifs, onSearch = onPicked)
        }
    }

    /**
     * Builds the home feed in a 3-column staggered grid. It shows a label row and a full-width
     * 2-column category grid, then a spacer when categories exist. After that come trending Giphy
     * GIFs one per cell, and a paging sentinel at the end.
     */
    @Composable
    private fun GifPickerHome(
        onPicked: (String, String) -> Unit,
        onSelected: (String) -> Unit,
    ) {
        val categories by viewModel.imgurReactionCategoriesFlow.collectAsStateWithLifecycle()
        val trendingGifs by viewModel.giphyTrendingGifsFlow.collectAsStateWithLifecycle()

        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(3),
            contentPadding = PaddingValues(8.dp, 0.dp),
            verticalItemSpacing = 4.dp,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            item(span = StaggeredGridItemSpan.FullLine) {
                ReactionGifsPoweredByGiphyLabel()
            }

            item(span = StaggeredGridItemSpan.FullLine) {
                // The categories live in one full-line item, so they do not take part in the
                // 3-column layout. Each tap hands back the category name, not its thumbnail.
                VerticalGrid(
                    columns = 2,
                    itemCount = categories.size,
                    modifier = Modifier.animateItem(),
                ) { index ->
                    GifCategory(
                        thumbnailUrl = categories[index].thumbnailUrl,
                        name = categories[index].name,
                        onClick = {
                            onSelected(categories[index].name)
                        })
                }
            }

            // A zero-size item that only adds one extra vertical item gap (4.dp) between the
            // categories and the trending GIFs.
            if (categories.isNotEmpty()) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    Spacer(modifier = Modifier)
                }
            }

            items(trendingGifs.size) { i ->
                GiphyGif(trendingGifs[i], onPicked)
            }

            // This is a paging sentinel. The lazy grid composes this last item only when it
            // scrolls into view, and composing it asks for the next trending page. The request is
            // made from composition, so it can run again on recomposition, and the view model must
            // tolerate repeated calls.
            if (viewModel.shouldAllowTrendingLoadNextPage) {
                item {
                    Spacer(modifier = Modifier.height(128.dp))
                    viewModel.onScrolledToBottomOfGiphyTrendingGifs()
                }
            }
        }
    }

    /**
     * Lists the suggestions in a scrollable column, and each row reports its exact query string
     * when tapped.
     */
    @Composable
    private fun GifQuerySuggestions(
        suggestions: List<String>,
        onSuggestionSelected: (String) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            for (query in suggestions) {
                Text(
                    text = query,
                    color = Color.Companion.White,
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .clickable { onSuggestionSelected(query) },
                )
            }
        }
    }

    /**
     * Renders a single-line rounded search field whose keyboard shows a Search action. The
     * trailing button always clears the text. Its icon is only a hint: a search icon when the text
     * is empty, a close icon otherwise.
     */
    @Composable
    private fun GifSearchBar(
        searchText: String,
        onSearchTextChange: (String) -> Unit,
        onSearch: () -> Unit,
    ) {
        val searchBarShape = RoundedCornerShape(32.dp)
        val textStyle = MaterialTheme.typography.titleMedium
        val textFieldColors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.bg_secondary),
            unfocusedContainerColor = colorResource(R.color.bg_secondary),
            cursorColor = Color.Companion.White,
            focusedIndicatorColor = Color.Companion.Transparent,
            unfocusedIndicatorColor = Color.Companion.Transparent,
            unfocusedLabelColor = colorResource(R.color.bg_elevated),
        )
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
        // The IME Search key is the only trigger for `onSearch` here. Typing alone only updates
        // the text.
        val keyboardActions = KeyboardActions(onSearch = { onSearch() })
        TextField(
            value = searchText,
            onValueChange = onSearchTextChange,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            textStyle = textStyle,
            placeholder = {
                Text(text = stringResource(R.string.gif_picker_search_placeholder))
            },
            trailingIcon = {
                IconButton(
                    onClick = { onSearchTextChange("") }) {
                    if (searchText.isEmpty()) {
                        Icon(
                            painter = painterResource(R.drawable.icon_search),
                            contentDescription = null
                        )
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null
                        )
                    }
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = searchBarShape,
            colors = textFieldColors,
        )
    }

    /**
     * Shows search results in a 2-column staggered grid, under the same label row as the home
     * feed. `isGiphyEnabled` picks one provider: Imgur items when it is false, Giphy items when it
     * is true. Each branch has its own paging flag and its own next-page call.
     */
    @Composable
    private fun GifSearchResults(
        imgurSearchGifs: List<ImageItem>,
        giphySearchGifs: List<GiphyGif>,
        onSearch: (String, String) -> Unit,
    ) {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp, 0.dp),
            verticalItemSpacing = 4.dp,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            item(span = StaggeredGridItemSpan.FullLine) {
                ReactionGifsPoweredByGiphyLabel()
            }

            // Only one provider's list is shown. The other list is ignored here even when it has
            // items.
            if (!viewModel.isGiphyEnabled()) {
                items(imgurSearchGifs.size) { gifIndex ->
                    ImgurGif(imgurSearchGifs[gifIndex], onSearch)
                }

                if (viewModel.shouldAllowImgurSearchLoadNextPage) {
                    // This is the same sentinel pattern as the home feed, but it pages Imgur
                    // search results.
                    item {
                        Spacer(modifier = Modifier.height(128.dp))
                        viewModel.onScrolledToBottomOfImgurSearchGifs()
                    }
                }
            } else {
                items(giphySearchGifs.size) { gifIndex ->
                    GiphyGif(giphySearchGifs[gifIndex], onSearch)
                }

                if (viewModel.shouldAllowGiphySearchLoadNextPage) {
                    // This is the same sentinel pattern, but it pages Giphy search results.
                    item {
                        Spacer(modifier = Modifier.height(128.dp))
                        viewModel.onScrolledToBottomOfGiphySearchGifs()
                    }
                }
            }
        }
    }

    /**
     * Shows the picker-sized WebP, but reports the share WebP and the Giphy id when tapped. The
     * aspect ratio comes from the item's own size, so each cell has its final height before the
     * image loads.
     */
    @Composable
    private fun LazyStaggeredGridItemScope.GiphyGif(
        giphyGif: GiphyGif,
        onSearch: (String, String) -> Unit,
    ) {
        val shape = remember {
            RoundedCornerShape(6.dp)
        }

        GlideImage(
            model = giphyGif.pickerWebpUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(safeAspectRatio(giphyGif.width, giphyGif.height))
                .clip(shape)
                .animateItem()
                .clickable { onSearch(giphyGif.shareWebpUrl, giphyGif.giphyId) },
            contentScale = ContentScale.FillWidth,
            loading = placeholder(ImgurGradientPlaceholderDrawable()),
        )
    }

    /**
     * Uses the item's link both to load the image and as the reported URL, paired with the item
     * id.
     */
    @Composable
    private fun LazyStaggeredGridItemScope.ImgurGif(
        imageItem: ImageItem,
        onSearch: (String, String) -> Unit,
    ) {
        val shape = remember {
            RoundedCornerShape(6.dp)
        }

        GlideImage(
            model = imageItem.link,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(safeAspectRatio(imageItem.width, imageItem.height))
                .clip(shape)
                .animateItem()
                .clickable { onSearch(imageItem.link, imageItem.id) },
            contentScale = ContentScale.FillWidth,
            loading = placeholder(ImgurGradientPlaceholderDrawable()),
        )
    }

    /**
     * Draws nothing itself: an empty, full-width `ConstraintLayout` whose vertical padding
     * reserves a 24.dp tall row at the top of each grid.
     */
    @Composable
    private fun ReactionGifsPoweredByGiphyLabel() {
        val modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
        ConstraintLayout(modifier = modifier, content = {})
    }
}
