package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Field names and messageType values as they appear in JSON messages from the game page; they must
 * match the page's strings exactly.
 */
private const val WEB_MESSAGE_MESSAGE_TYPE_STRING = "messageType"
private const val WEB_MESSAGE_GAME_ID_STRING = "gameId"
private const val WEB_MESSAGE_DAY_ID_STRING = "dayId"
private const val WEB_MESSAGE_WIN_INT = "win"
private const val MESSAGE_TYPE_INLINE = "lil-snack-inline"
private const val MESSAGE_TYPE_FULL_SCREEN = "lil-snack-fullscreen"
private const val MESSAGE_TYPE_REFRESH_GAMES = "lil-snack-refresh-games"
private const val MESSAGE_TYPE_PLAYED_GAME = "lil-snack-played-game"
private const val DAILY_GAME_HOST = "imgur.lilsnack.co"
private const val BOTTOM_SPACER_HEIGHT_DP_INT = 48

/**
 * Fixed 48 dp blank item for a lazy list; the LazyItemScope receiver lets it be passed straight in
 * as an item's content.
 */
val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(BOTTOM_SPACER_HEIGHT_DP_INT.dp)
    )
}
