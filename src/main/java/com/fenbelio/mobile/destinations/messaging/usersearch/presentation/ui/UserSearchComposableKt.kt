/*
 * Shows a modal bottom sheet where the user types a name and picks a user from the search results.
 * Each keystroke in the header goes to `viewModel.onTextChanged`. The view model's
 * `usersListState` flow then decides whether the sheet shows nothing, a spinner, the result list
 * or an error message. Tapping a result opens a conversation with that username, passing the view
 * model's `textToShare`, then hides the sheet and calls `onDismiss`. Avatars are preloaded and
 * displayed through Glide, and both requests use the same avatar-based signature.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.destinations.messaging.presentation.ConversationDestinationFragment
import com.fenbelio.mobile.destinations.messaging.usersearch.data.UserSearchData
import com.fenbelio.mobile.destinations.messaging.usersearch.presentation.UserSearchViewModel
import kotlinx.coroutines.launch
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData

/**
 * Side of the square avatar, used as the displayed size in dp and, as 40f, for the `Size` handed
 * to Glide's preloader.
 */
private const val AVATAR_DIMENSION_DP = 40

/**
 * Used for the vertical gap between result rows and for the horizontal gap between avatar and
 * username inside a row.
 */
private const val SPACE_BETWEEN_ITEMS_DP = 14

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserSearchBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: UserSearchViewModel,
    onDismiss: () -> Unit,
) {
    val localContext = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the sheet and re-runs the `when` below.
    val usersListState by viewModel.usersListState.collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()
    // `hide()` is a suspend animation, so the state is paired with the remembered coroutine scope
    // above to run it from click callbacks.
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
    ) {
        // Launches the hide animation and returns at once. Callers invoke `onDismiss` straight
        // after, without waiting for the animation to finish.
        val hideBottomSheet = {
            coroutineScope.launch { sheetState.hide() }
        }

        Column(
            modifier = modifier
                .safeDrawingPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header keeps the typed text itself and only forwards changes. Cancel hides the
            // sheet and dismisses it, the same exit path as selecting a user.
            UserSearchHeader(
                modifier = Modifier.fillMaxWidth(),
                onSearchValueChange = { text -> viewModel.onTextChanged(text) },
                onCancelClicked = { hideBottomSheet(); onDismiss.invoke() },
            )

            Spacer(Modifier.size(20.dp))

            // Covers all four request states. IDLE draws nothing below the spacer, so before any
            // search only the header is visible.
            when (usersListState.state) {
                RequestState.State.IDLE -> Unit
                RequestState.State.LOADING -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.imgur_blue),
                    strokeWidth = 2.dp,
                )

                RequestState.State.SUCCESS -> {
                    // A SUCCESS state whose data is null is treated as an empty list.
                    // `UserSearchFeed` then shows its "no results" text instead of a list.
                    val usersList = usersListState.successDataSafely ?: emptyList()

                    UserSearchFeed(
                        modifier = Modifier.fillMaxWidth(),
                        list = usersList,
                        onSelected = { userSearchData ->
                            ConversationDestinationFragment.navigateTo(
                                localContext,
                                userSearchData.username,
                                viewModel.textToShare,
                            )

                            hideBottomSheet()

                            // dismiss the bottom sheet
                            onDismiss.invoke()
                        },
                    )
                }

                // A failed request shows a fixed "no search results found" message rather than any
                // detail from the error.
                RequestState.State.ERROR -> Text(
                    text = stringResource(R.string.messaging_user_search_error_no_search_results_found),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = Color.Black,
                    ),
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun UserSearchFeed(
    modifier: Modifier = Modifier,
    list: List<UserSearchData>,
    onSelected: (userData: UserSearchData) -> Unit,
) {
    // An empty list returns early with a message. The Glide preload data and list state below are
    // then never created for this composition.
    if (list.isEmpty()) {
        Text(
            text = stringResource(R.string.messaging_user_search_error_no_search_results),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color.Black,
            ),
        )

        return
    }

    // Builds one preload request per list entry, in list order, so the preload data can be looked
    // up by the same index the `LazyColumn` passes. Each request loads the avatar with the same
    // signature used for display.
    val preloadingData = rememberGlidePreloadingData(
        list,
        Size(AVATAR_DIMENSION_DP.toFloat(), AVATAR_DIMENSION_DP.toFloat()),
    ) { item, requestBuilder ->
        requestBuilder.load(item.avatar).signature(signature(item))
    }

    val state = rememberLazyListState()
    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.spacedBy(SPACE_BETWEEN_ITEMS_DP.dp),
    ) {
        // Rows are keyed by `userId`, so their identity follows the user when results change.
        // `LazyColumn` rejects duplicate keys, so two results with the same `userId` would fail.
        itemsIndexed(
            items = list,
            key = { _, item -> item.userId },
        ) { index, content ->
            val (item, preloadRequestBuilder) = preloadingData.get(index)

            // `item` comes from the preload data and `content` from `itemsIndexed`, both at the
            // same index. The click handler uses `content`, while the image and name use `item`.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable { onSelected(content) },
                horizontalArrangement = Arrangement.spacedBy(SPACE_BETWEEN_ITEMS_DP.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The preloaded request is used as a thumbnail while the full load runs. Matching
                // signatures let both requests share cache entries. `circleCrop` rounds the bitmap
                // itself, on top of the `CircleShape` clip.
                GlideImage(
                    model = item.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(AVATAR_DIMENSION_DP.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    requestBuilderTransform = {
                        it.thumbnail(preloadRequestBuilder).signature(signature(item)).circleCrop()
                    },
                )

                Text(
                    text = item.username,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = Color.Black,
                    ),
                )
            }
        }
    }
}

/**
 * Emits a Row, a Spacer and a text field one after another with no wrapper. In the sheet they
 * stack vertically inside the caller's Column, which owns their layout.
 */
@Composable
private fun UserSearchHeader(
    modifier: Modifier = Modifier,
    onSearchValueChange: (String) -> Unit,
    onCancelClicked: () -> Unit,
) {
    // Remembered without a key, so the text survives recomposition but resets to empty if the
    // header leaves composition. The view model never writes back to it.
    var searchValue by remember { mutableStateOf("") }
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.Cancel),
            modifier = Modifier.clickable { onCancelClicked.invoke() },
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleMedium.copy(
                color = colorResource(R.color.messaging_color_red),
                fontWeight = FontWeight.Bold,
            ),
        )

        Text(
            text = stringResource(R.string.messaging_user_search_title),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color.Black,
            ),
        )

        // Fixed 40dp trailing space after the title inside the header row.
        Spacer(Modifier.width(40.dp))
    }

    // This spacer and the text field sit outside the Row, so they appear below the Cancel/title
    // row in the parent Column.
    Spacer(Modifier.size(20.dp))

    OutlinedTextField(
        value = searchValue,
        onValueChange = { searchValue = it; onSearchValueChange(it) },
        modifier = Modifier
            .fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodyLarge,
        placeholder = { Text(text = stringResource(R.string.messaging_user_search_hint)) },
        trailingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors().copy(colorResource(R.color.messaging_color_red)),
    )
}

/**
 * The cache signature depends only on the avatar value. A changed avatar gets a fresh cache key,
 * and users sharing the same avatar value share cached images.
 */
private fun signature(userSearchData: UserSearchData): ObjectKey =
    ObjectKey(userSearchData.avatar)
