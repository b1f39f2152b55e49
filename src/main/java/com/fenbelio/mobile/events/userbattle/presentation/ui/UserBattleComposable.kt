/*
 * Draws a tappable row with two team scores on coloured pills on either side of a battle icon, and
 * opens a bottom sheet when the row is tapped. UserBattleScoreHeader reads the header state from
 * the view model. It renders nothing while that state is null, and passes each team's hex colour
 * and score to TeamScore. Tapping sets a remembered flag that composes UserBattleBottomSheet, and
 * the sheet's dismiss callback clears it again.
 */
package com.fenbelio.mobile.events.userbattle.presentation.ui

import coil3.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.formatCompactNumber
import com.fenbelio.mobile.common.kotlin.fromHex
import com.fenbelio.mobile.events.userbattle.presentation.viewmodel.UserBattleViewModel
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
fun UserBattleScoreHeader(
    modifier: Modifier = Modifier,
    viewModel: UserBattleViewModel,
) {
    // The early return leaves the header empty until the view model emits a non-null state.
    // Collection is lifecycle-aware, so updates pause while the lifecycle is below STARTED.
    val state = viewModel.userBattleHeaderState.collectAsStateWithLifecycle().value ?: return

    // The flag lives only as long as this composition, so the sheet starts closed whenever the
    // header re-enters composition.
    var showBottomSheet by remember { mutableStateOf(false) }

    Row(
        modifier = modifier.clickable { showBottomSheet = true },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        TeamScore(
            color = Color.fromHex(state.team1Color),
            score = state.team1Score,
        )

        // weight(1f) gives the icon all the width left between the two score pills. The avatar
        // placeholder shows while the image loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(state.iconUrl)
                .crossfade(true).build(),
            contentDescription = stringResource(id = R.string.content_description_user_battle_icon),
            modifier = Modifier.weight(1f).wrapContentSize(),
            placeholder = painterResource(
                id = R.drawable.ic_empty_user_avatar
            ),
            contentScale = ContentScale.Fit,
        )

        TeamScore(
            color = Color.fromHex(state.team2Color),
            score = state.team2Score,
        )
    }

    // Clearing the flag in the dismiss callback removes the sheet from composition, which closes
    // it.
    if (showBottomSheet) {
        UserBattleBottomSheet(viewModel = viewModel) {
            showBottomSheet = false
        }
    }
}

@Composable
private fun TeamScore(
    modifier: Modifier = Modifier,
    color: Color,
    score: Long,
) {
    // background comes before defaultMinSize and padding, so the colour covers the whole padded
    // box. A one-digit score still gets a pill at least 30dp wide, with text centred in it.
    Text(
        text = score.formatCompactNumber(),
        modifier = modifier
            .wrapContentHeight()
            .background(
                color = color,
                shape = MaterialTheme.shapes.small,
            )
            .defaultMinSize(minWidth = MIN_SCORE_WIDTH_DP.dp)
            .padding(
                horizontal = SCORE_TEXT_HORIZONTAL_PADDING_DP.dp,
                vertical = SCORE_TEXT_VERTICAL_PADDING_DP.dp,
            ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
    )
}

/**
 * All three sizes are in dp and are converted with .dp where they are used.
 */
private const val MIN_SCORE_WIDTH_DP = 30
private const val SCORE_TEXT_HORIZONTAL_PADDING_DP = 6
private const val SCORE_TEXT_VERTICAL_PADDING_DP = 4
