/*
 * Renders annotated text whose string annotations mark hashtags, web links and mentions, and turns
 * pointer gestures on those ranges into LinkClickAction values. A tap passes the action straight
 * to onClick. A long press stores the action and the pointer position in remembered state and
 * opens a dropdown at that point. The layout captured by onTextLayout is what maps a pointer
 * offset to a character, so no link resolves until the first layout completes. The menu can open
 * the link's URI or copy it to the clipboard.
 */
package com.fenbelio.mobile.common.ui.compose

import android.content.ClipData
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.toClipEntry
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import com.fenbelio.mobile.common.kotlin.sharedGestures
import com.fenbelio.mobile.util.LinkClickAction
import kotlinx.coroutines.launch

@Composable
fun LinkedText(
    modifier: Modifier = Modifier,
    annotatedText: AnnotatedString,
    textAlign: TextAlign,
    style: TextStyle = LocalTextStyle.current,
    onClick: (LinkClickAction) -> Unit
) {
    // showMenu, menuOffset and selectedAction are written together by the long-press handler and
    // read by the dropdown, and remember keeps them across recompositions.
    var showMenu by remember { mutableStateOf(false) }
    var menuOffset by remember { mutableStateOf(DpOffset.Zero) }
    var selectedAction by remember { mutableStateOf<LinkClickAction?>(null) }
    // Stays null until the first layout pass, and until then getClickedLink returns null, so early
    // taps and long presses do nothing.
    var layoutResult: TextLayoutResult? by remember { mutableStateOf(null) }
    val density = LocalDensity.current

    // Maps a pointer position to the link annotation found at that character, if any.
    fun getClickedLink(offset: Offset): LinkClickAction? {
        return layoutResult?.let { result ->
            val position = result.getOffsetForPosition(offset)
            // Only the first annotation covering that single character is used, and an
            // unrecognised tag yields null, so other annotations never produce an action.
            annotatedText.getStringAnnotations(position, position).firstOrNull()?.let { range ->
                when (range.tag) {
                    "alphanumeric_hashtag" -> LinkClickAction.AlphanumericHashtagClicked(range.item)
                    "web_link" -> LinkClickAction.WebLinkClicked(range.item)
                    "numeric_hashtag" -> LinkClickAction.NumericHashtagClicked(range.item)
                    "mention" -> LinkClickAction.MentionClicked(range.item)
                    else -> null
                }
            }
        }
    }

    Box(contentAlignment = Alignment.TopStart) {
        Text(
            text = annotatedText,
            textAlign = textAlign,
            modifier = modifier.sharedGestures(
                onTap = { offset ->
                    getClickedLink(offset)?.let(onClick)
                },
                onLongPress = { offset ->
                    getClickedLink(offset)?.let { action ->
                        selectedAction = action
                        // Gesture offsets arrive in pixels while DropdownMenu takes Dp, so density
                        // converts them; for example, x = 300px at density 3 becomes 100dp.
                        menuOffset = with(density) {
                            DpOffset(offset.x.toDp(), offset.y.toDp())
                        }
                        showMenu = true
                    }
                }
            ),
            style = style,
            onTextLayout = { result -> layoutResult = result }
        )

        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
            offset = menuOffset
        ) {
            val uriHandler = LocalUriHandler.current
            val clipboard = LocalClipboard.current
            val scope = rememberCoroutineScope()

            // Only mentions and web links have a URI, and a mention's URI is built from its
            // username. For a hashtag or a null action, the run block closes the menu and returns
            // from the menu content early, so no items are shown.
            val urlToHandle = when (val action = selectedAction) {
                is LinkClickAction.MentionClicked -> "imgur://fenbelio.com/user/${action.username}"
                is LinkClickAction.WebLinkClicked -> action.url
                else -> null
            } ?: run {
                showMenu = false
                return@DropdownMenu
            }

            // Opens the resolved URI through the platform URI handler, then closes the menu.
            DropdownMenuItem(
                text = { Text(text = stringResource(id = 2132083805), style = MaterialTheme.typography.bodyMedium) },
                onClick = {
                    uriHandler.openUri(urlToHandle)
                    showMenu = false
                }
            )

            // setClipEntry is a suspend call, so it runs in the menu's coroutine scope, and the
            // menu closes right away without waiting for the copy to finish.
            DropdownMenuItem(
                text = { Text(text = stringResource(id = 2132082978), style = MaterialTheme.typography.bodyMedium) },
                onClick = {
                    scope.launch {
                        // "plain_text" is only the clip's label; the copied content is the URI.
                        val clipData = ClipData.newPlainText("plain_text", urlToHandle)
                        clipboard.setClipEntry(clipData.toClipEntry())
                    }
                    showMenu = false
                }
            )
        }
    }
}
