/*
 * Shows a battle score header built from the view model's header state: two team-coloured score
 * pills around a remotely loaded battle icon. Nothing is drawn while that state is null. Tapping
 * anywhere in the row sets a local flag that shows the battle bottom sheet, which gets the same
 * view model. The sheet's onDismiss callback clears the flag, and only that callback closes it.
 */
package com.fenbelio.mobile.userbattle.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.formatCompactNumber
import com.fenbelio.mobile.common.kotlin.fromHex
import com.fenbelio.mobile.userbattle.presentation.viewmodel.UserBattleViewModel

/**
 * The minimum width is applied outside the padding, so even a one-digit score gives a pill at
 * least this wide, padding included.
 */
private const val MIN_SCORE_WIDTH_DP = 30
private const val SCORE_TEXT_HORIZONTAL_PADDING_DP = 6
private const val SCORE_TEXT_VERTICAL_PADDING_DP = 4

/**
 * The background is applied before the minimum size and padding, so the coloured shape covers the
 * padded area and the minimum width. The score text is drawn in white on that colour, and the
 * number goes through formatCompactNumber before it is shown.
 */
@Composable
private fun TeamScore(modifier: Modifier = Modifier, color: Color, score: Long) {
    Text(
        modifier = modifier
            .wrapContentWidth()
            .background(
                shape = MaterialTheme.shapes.small,
                color = color
            )
            .defaultMinSize(
                minWidth = MIN_SCORE_WIDTH_DP.dp
            )
            .padding(
                horizontal = SCORE_TEXT_HORIZONTAL_PADDING_DP.dp,
                vertical = SCORE_TEXT_VERTICAL_PADDING_DP.dp
            ),
        text = score.formatCompactNumber(),
        style = MaterialTheme.typography.bodyMedium.copy(
            color = Color.White
        ),
        textAlign = TextAlign.Center
    )
}

@Composable
fun UserBattleScoreHeader(
    modifier: Modifier = Modifier,
    viewModel: UserBattleViewModel,
) {
    // Collection follows the lifecycle of the hosting owner. While the header state is null the
    // function returns at once and composes nothing, not even the bottom sheet.
    val viewState = viewModel.userBattleHeaderState.collectAsStateWithLifecycle().value
        ?: return
    // The flag is kept with remember, so it survives recomposition but not a configuration change.
    // After one, the sheet starts closed.
    var showBottomSheet by remember { mutableStateOf(false) }

    // The click handler sits on the whole row, so a tap on either score or the icon opens the
    // sheet.
    Row(
        modifier = modifier.clickable {
            showBottomSheet = true
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Team 1 score
        TeamScore(
            color = Color.fromHex(viewState.team1Color),
            score = viewState.team1Score
        )

        // Battle icon, with the Jumpin icon as placeholder
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(viewState.iconUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(id = R.string.user_battle_icon_content_description),
            modifier = Modifier.fillMaxWidth().wrapContentWidth(),
            placeholder = painterResource(id = R.drawable.jumpin),
            contentScale = ContentScale.Crop
        )

        // Team 2 score
        TeamScore(
            color = Color.fromHex(viewState.team2Color),
            score = viewState.team2Score
        )
    }

    // The sheet is composed only while the flag is set.
    if (showBottomSheet) {
        UserBattleBottomSheet(
            userBattleViewModel = viewModel,
            onDismiss = { showBottomSheet = false }
        )
    }
}
