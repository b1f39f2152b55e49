/*
 * Shows a modal bottom sheet where the user types a query and picks a tag from suggestions
 * supplied by TagSelectionViewModel. The sheet collects the view model's suggestion state, asks
 * for suggestions while that state is IDLE, and hands the state to stateless content. That content
 * shows a spinner until SUCCESS, then a feed of section headers and tag rows. Query edits travel
 * up from the header: blank text reloads all suggestions and other text goes to the search.
 * Choosing a tag calls the caller's callback, hides the sheet, calls onDismiss and then
 * resetSearch, in that order.
 */
package com.fenbelio.mobile.creation.tags.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.creation.tags.TagSelectionViewModel
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagDataSuggestion
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagSuggestionHeader
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Used twice: as the LazyColumn gap between items and as the spacer above each tag row's divider,
 * so a tag row has 14 dp above its divider and another 14 dp before the next item.
 */
private const val SPACE_BETWEEN_ITEMS_DP = 14

/**
 * Colour of the one-dp line drawn under every tag row in the feed.
 */
internal val DIVIDER_COLOR = Color(0xFF64676D)

/**
 * Bottom sheet for searching and selecting tags
 */
@OptIn(
    ExperimentalMaterial3Api::class,
)
/**
 * selectedTags is matched against both the name and the displayName of each suggested tag, so
 * either form marks a tag as already chosen.
 */
@Composable
fun TagSelectionBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: TagSelectionViewModel,
    selectedTags: List<String>,
    onTagSelected: (TagData) -> Unit,
    onDismiss: () -> Unit,
) {
    // Collected with lifecycle awareness, so new suggestion states cause recomposition only while
    // the lifecycle is at least STARTED.
    val tagsSuggestionState by viewModel.tagsSuggestionState.collectAsStateWithLifecycle()
    // Scope tied to this composable, needed because sheetState.hide() suspends and the click
    // callbacks are plain lambdas.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        // hide() runs its animation in a launched coroutine, while the callers below call
        // onDismiss right away without waiting for that animation to end.
        val hideBottomSheet = { scope.launch { sheetState.hide() } }

        // initially load tag suggestions
        if (tagsSuggestionState.state == RequestState.State.IDLE) {
            // This runs during composition, so it relies on the view model moving the state out of
            // IDLE; otherwise every recomposition would request suggestions again.
            viewModel.getTagsSuggestion()
        }

        // The query is trimmed before the emptiness check, so typing "   " reloads the full
        // suggestions instead of searching for spaces.
        TagSelectionBottomSheetContent(
            modifier = Modifier.fillMaxSize().safeDrawingPadding(),
            state = tagsSuggestionState,
            selectedTags = selectedTags,
            onQueryChanged = { query ->
                if (query.trim().isEmpty()) {
                    // if the search is empty show all suggested tags
                    viewModel.getTagsSuggestion()
                } else {
                    // search tags for the query
                    viewModel.onSearchQueryChanged(query)
                }
            },
            onTagSelected = { tag ->
                onTagSelected(tag)
                hideBottomSheet()
                onDismiss()
                viewModel.resetSearch()
            },
            onDismiss = {
                hideBottomSheet()
                onDismiss()
            },
        )
    }
}

/**
 * Stateless: it renders whatever RequestState it receives and forwards every user action through
 * the callbacks.
 */
@Composable
private fun TagSelectionBottomSheetContent(
    modifier: Modifier = Modifier,
    state: RequestState<List<TagsSuggestionContent>, String>,
    selectedTags: List<String>,
    onQueryChanged: (String) -> Unit,
    onTagSelected: (TagData) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 10.dp),
    ) {
        // The header owns the query text itself and only reports changes upward.
        TagSelectionHeader(
            modifier = Modifier.fillMaxWidth(),
            onQueryChanged = onQueryChanged,
            onDismiss = onDismiss,
        )

        Spacer(modifier = Modifier.height(20.dp))

        when (state.state) {
            // IDLE also shows the spinner, because the sheet requests suggestions as soon as it
            // sees IDLE.
            RequestState.State.IDLE, RequestState.State.LOADING -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.tag_accent),
                    strokeWidth = 2.dp,
                )
            }
            RequestState.State.SUCCESS -> {
                // A SUCCESS state whose data is null falls back to an empty list, which renders an
                // empty feed with no message.
                TagSelectionFeed(
                    modifier = Modifier.fillMaxWidth(),
                    suggestions = state.successDataSafely ?: emptyList(),
                    selectedTags = selectedTags,
                    onTagSelected = onTagSelected,
                )
            }
            RequestState.State.ERROR -> throw NotImplementedError()
        }
    }
}

@Composable
private fun TagSelectionFeed(
    modifier: Modifier = Modifier,
    suggestions: List<TagsSuggestionContent>,
    selectedTags: List<String>,
    onTagSelected: (TagData) -> Unit,
) {
    // Remembered so the scroll position survives recompositions of the feed.
    val state = rememberLazyListState()

    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.spacedBy(space = SPACE_BETWEEN_ITEMS_DP.dp),
    ) {
        // Items are a mix of headers and tag entries; an item of any other subtype renders
        // nothing.
        items(suggestions) { item ->
            if (item is TagSuggestionHeader) {
                // Headers are uppercased with the device locale, for example "Popular" becomes
                // "POPULAR", so the result can differ between locales.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = item.header.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = colorResource(id = R.color.tag_accent),
                    ),
                )
            } else if (item is TagDataSuggestion) {
                // With selectedTags = ["cats"], a tag named "cats" with display name "Cats" counts
                // as selected, and so does a tag whose display name alone is "cats".
                val isTagAlreadySelected = selectedTags.contains(item.tag.name) ||
                        selectedTags.contains(item.tag.displayName)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = item.tag.displayName,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = Color.White,
                        ),
                    )

                    // Clicking is disabled for selected tags, so an already chosen tag cannot be
                    // added again; only the label and its colour change.
                    Text(
                        modifier = Modifier.clickable(enabled = !isTagAlreadySelected) {
                            onTagSelected(item.tag)
                        },
                        text = if (isTagAlreadySelected) {
                            stringResource(id = R.string.selected_tag)
                        } else {
                            stringResource(id = R.string.add_tag)
                        },
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = colorResource(
                                if (isTagAlreadySelected) R.color.imgur_green else R.color.byte_orange
                            ),
                        ),
                    )
                }

                // Adds space under the row before its divider, on top of the spacedBy gap that
                // follows the item.
                Spacer(modifier = Modifier.height(SPACE_BETWEEN_ITEMS_DP.dp))
                HorizontalDivider(modifier, thickness = 1.dp, color = DIVIDER_COLOR)
            }
        }
    }
}

@Composable
private fun TagSelectionHeader(
    modifier: Modifier = Modifier,
    onQueryChanged: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Kept only here; resetSearch on the view model does not clear it, and it is lost only when
    // this header leaves the composition.
    var query by remember { mutableStateOf("") }

    // SpaceBetween spreads the cancel text, the title and the 40 dp spacer across the row.
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.cancel),
            modifier = Modifier.clickable { onDismiss() },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                color = colorResource(R.color.byte_orange),
                fontWeight = FontWeight.Bold,
            ),
        )

        Text(
            text = stringResource(id = R.string.add_tag_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color.White,
            ),
        )

        // this is here to keep the header text in the center
        Spacer(modifier = Modifier.width(40.dp))
    }

    // This spacer and the text field are emitted outside the Row, so they stack below it inside
    // the caller's Column.
    Spacer(modifier = Modifier.height(20.dp))

    // Every edit forwards the full current text at once, so each keystroke triggers a search or a
    // reload. ImeAction.Search only sets the keyboard button, since no keyboardActions are given.
    OutlinedTextField(
        value = query,
        onValueChange = { text ->
            query = text
            onQueryChanged(query)
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodyLarge,
        trailingIcon = { Icon(Icons.Outlined.Search, contentDescription = null) },
        colors = OutlinedTextFieldDefaults
            .colors()
            .copy(focusedTextColor = colorResource(id = R.color.byte_orange)),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        singleLine = true,
    )
}
