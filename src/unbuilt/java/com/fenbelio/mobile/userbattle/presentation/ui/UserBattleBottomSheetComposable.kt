/*
 * Shows a black modal bottom sheet for a two-team battle event once the view model reports success
 * data. The sheet has a translucent background image, the user's team header, a diagonal progress
 * bar with team icons, and the two scores with a victory or defeat line. UserBattleBottomSheet
 * collects the state and passes the data to UserBattleBottomSheetContent. That content is wrapped
 * by AsyncBackgroundColumn and built from the header, progress and bottom composables.
 * getProgressIconSize scales each team icon by that team's share of the total score.
 */
package com.fenbelio.mobile.userbattle.presentation.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fromHex
import com.fenbelio.mobile.userbattle.data.UserBattleData
import com.fenbelio.mobile.userbattle.presentation.viewmodel.UserBattleViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.tan

@Composable
fun UserBattleBottomSheet(
    viewModel: UserBattleViewModel,
    onDismiss: () -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the sheet.
    val userBattleEventDataState by viewModel.userBattleEventDataState.collectAsStateWithLifecycle()
    // The sheet state is remembered before the null check, so it keeps its value while the success
    // data is absent.
    val sheetState = rememberModalBottomSheetState()

    // Until success data exists nothing is composed, so the sheet appears the first time the state
    // becomes a success.
    userBattleEventDataState.successDataSafely?.let { data ->
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = Color.Black,
            // The drag handle is drawn inside the content, over the background image
            dragHandle = {}
        ) {
            UserBattleBottomSheetContent(
                data = data
            )
        }
    }
}

@Composable
private fun UserBattleBottomSheetContent(
    modifier: Modifier = Modifier,
    data: UserBattleData
) {
    AsyncBackgroundColumn(
        modifier = modifier.fillMaxWidth(),
        backgroundImageUrl = data.eventData.modalBgUrl,
    ) {
        // Placed as the first child so it sits at the top of the sheet, over the background image.
        BottomSheetDefaults.DragHandle()

        // With no user team the header is skipped and the content starts at the spacer below.
        data.userTeam?.let { usersTeam ->
            UserBattleBottomSheetHeader(
                usersTeamIconUrl = usersTeam.iconUrl,
                title = stringResource(id = R.string.user_battle_members_team_title, usersTeam.name),
                subtitle = data.eventData.modalSubtitle
            )
        }
        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        // With fewer than two teams the progress bar and scores are left out entirely.
        if (data.teams.size >= 2) {
            // Only the first and last teams are compared, so any teams in between never appear in
            // the bar or the scores.
            val team1 = data.teams.first()
            val team2 = data.teams.last()
            // The winner is chosen from all teams, not just the two shown, and on a score tie
            // maxBy keeps the earlier team in the list.
            val winningTeam = data.teams.maxBy { it.score }
            // Team 1's share of the combined score, for example 30 against 10 gives 30 / 40 =
            // 0.75; a 0 to 0 battle is drawn as an even 0.5.
            val progress = if (team1.score + team2.score == 0L) 0.5f
            else (team1.score.toFloat() / (team1.score + team2.score).toFloat()).coerceIn(0f, 1f)

            UserBattleProgress(
                progress = progress,
                team1IconUrl = team1.iconUrl,
                team1GradientColors = team1.gradient.map { Color.fromHex(it) },
                team2IconUrl = team2.iconUrl,
                team2GradientColors = team2.gradient.map { Color.fromHex(it) }
            )
            Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

            // The victory text is shown only when the user's team is the winner; a losing team or
            // a missing user team both get the defeat text.
            UserBattleBottomSheetBottom(
                score1 = team1.score,
                scoreColor1 = Color.fromHex(team1.color),
                score2 = team2.score,
                scoreColor2 = Color.fromHex(team2.color),
                scoreText = data.userTeam?.let {
                    if (winningTeam.id == it.id) {
                        data.eventData.modalVictoryText
                    } else {
                        data.eventData.modalDefeatText
                    }
                } ?: data.eventData.modalDefeatText
            )
        }
        // Gap at the bottom of the sheet, reusing the 20 dp horizontal padding value.
        Spacer(modifier = Modifier.height(HORIZONTAL_PADDING_DP.dp))
    }
}

@Composable
private fun UserBattleBottomSheetHeader(
    modifier: Modifier = Modifier,
    usersTeamIconUrl: String,
    title: String,
    subtitle: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The team icon is cropped to a 50 dp circle and shows a chat icon until the image loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(usersTeamIconUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(id = R.string.user_battle_members_team_icon),
            modifier = Modifier
                .size(TEAM_ICON_SIZE_DP.dp)
                .clip(CircleShape),
            placeholder = painterResource(id = R.drawable.ic_chat_filled),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(color = Color.White),
        )
        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
        )
    }
}

@Composable
private fun UserBattleProgress(
    modifier: Modifier = Modifier,
    progress: Float,
    team1IconUrl: String,
    team1GradientColors: List<Color>,
    team2IconUrl: String,
    team2GradientColors: List<Color>,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The 8 dp inset lets the icons aligned at each end overlap the rounded ends of the bar.
        // Icons of 32 to 68 dp are taller than the 26 dp bar, so the tallest icon sets the height
        // of the Box.
        DiagonalRoundedProgressIndicator(
            modifier = Modifier
                .height(PROGRESS_BAR_HEIGHT_DP.dp)
                .padding(horizontal = 8.dp)
                .align(Alignment.Center),
            progress = progress,
            frontGradientColors = team1GradientColors,
            backGradientColors = team2GradientColors,
        )
        // Team 1's icon grows with its share, for example progress 0.75 gives a 59 dp icon.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(team1IconUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(id = R.string.user_battle_members_team_1_icon),
            modifier = Modifier
                .size(
                    getProgressIconSize(progress).dp
                )
                .clip(CircleShape)
                .align(Alignment.CenterStart),
            placeholder = painterResource(id = R.drawable.ic_chat_filled),
            contentScale = ContentScale.Fit,
        )
        // Team 2 gets the complementary share, so at 0.75 its icon is 32 + 36 × 0.25 = 41 dp; both
        // icons are 50 dp at an even 0.5.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(team2IconUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(id = R.string.user_battle_members_team_2_icon),
            modifier = Modifier
                .size(
                    getProgressIconSize(1 - progress).dp
                )
                .clip(CircleShape)
                .align(Alignment.CenterEnd),
            placeholder = painterResource(id = R.drawable.ic_chat_filled),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
private fun UserBattleBottomSheetBottom(
    modifier: Modifier = Modifier,
    score1: Long,
    scoreColor1: Color,
    score2: Long,
    scoreColor2: Color,
    scoreText: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Formats the scores with grouping separators for the device locale, for example 12345
        // becomes "12,345" under a US locale.
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The background is applied before the min size and padding, so the coloured pill
            // covers the padding. Its 56 dp minimum width counts the 10 dp side padding.
            Text(
                text = numberFormat.format(score1),
                modifier = Modifier
                    .background(scoreColor1, shape = MaterialTheme.shapes.large)
                    .defaultMinSize(minWidth = MIN_SCORE_WIDTH_DP.dp)
                    .padding(horizontal = SCORE_TEXT_HORIZONTAL_PADDING_DP.dp, vertical = SCORE_TEXT_VERTICAL_PADDING_DP.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge.copy(
                    color = Color.White
                ),
            )
            Text(
                text = numberFormat.format(score2),
                modifier = Modifier
                    .background(scoreColor2, shape = MaterialTheme.shapes.large)
                    .defaultMinSize(minWidth = MIN_SCORE_WIDTH_DP.dp)
                    .padding(horizontal = SCORE_TEXT_HORIZONTAL_PADDING_DP.dp, vertical = SCORE_TEXT_VERTICAL_PADDING_DP.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge.copy(
                    color = Color.White
                ),
            )
        }

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        Text(
            text = scoreText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.White, fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * Draws a pill-shaped bar split at progress × width. The left part is filled with the front
 * gradient and has a slanted edge, and the rest is filled with the back gradient.
 */
@Composable
fun DiagonalRoundedProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    frontGradientColors: List<Color>,
    backGradientColors: List<Color>,
    diagonalAngle: Float = 135f
) {
    Canvas(modifier = modifier.fillMaxWidth()) {
        // Out-of-range progress is clamped, so the split never lies outside the canvas.
        val progressValue = progress.coerceIn(0f, 1f)
        // Half the height as the radius makes both ends full semicircles.
        val borderRadius = size.height / 2f
        val progressWidth = size.width * progressValue
        // At the default 135° the tangent is -1, so diagonalWidth equals minus the height. On a 26
        // dp bar, the top of the slant lies 26 dp to the right of the split point at the bottom.
        val diagonalWidth = size.height * tan(Math.toRadians(diagonalAngle.toDouble())).toFloat()

        // Each gradient spans only its own part of the bar. Past its end the default clamp tile
        // mode repeats the last colour, which covers the slanted overhang.
        val activeBrush = Brush.horizontalGradient(
            colors = frontGradientColors,
            startX = 0f,
            endX = progressWidth
        )
        val inactiveBrush = Brush.horizontalGradient(
            colors = backGradientColors,
            startX = progressWidth,
            endX = size.width
        )

        // Filled part: rounded left end, slanted edge towards the remaining part
        val activePath = Path().apply {
            // Starts where the left semicircle meets the top edge, so the arc added below closes
            // back onto this point.
            moveTo(borderRadius, 0f)
            lineTo(progressWidth - diagonalWidth, 0f)
            lineTo(progressWidth, size.height)
            lineTo(borderRadius, size.height)
            // Starting at 90° (the bottom) and sweeping 180° clockwise traces the left semicircle
            // up to the top start point.
            arcTo(Rect(0f, 0f, borderRadius * 2, size.height), 90f, 180f, false)
            close()
        }

        // Remaining part: rounded right end, drawn first so the filled part overlaps it
        val inactivePath = Path().apply {
            // Begins at the split point, with a straight vertical edge that the slanted front part
            // covers.
            moveTo(progressWidth, 0f)
            lineTo(size.width, 0f)
            // Starting at -90° (the top) and sweeping 180° clockwise traces the right semicircle
            // down to the bottom.
            arcTo(Rect(size.width - borderRadius * 2, 0f, size.width, size.height), -90f, 180f, false)
            lineTo(progressWidth, size.height)
            close()
        }

        // Drawn first so the front path painted next stays on top where the two overlap.
        drawPath(
            path = inactivePath,
            brush = inactiveBrush
        )
        drawPath(
            path = activePath,
            brush = activeBrush,
        )
    }
}

@Composable
private fun AsyncBackgroundColumn(
    modifier: Modifier = Modifier,
    backgroundImageUrl: String,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        // The image is sized with matchParentSize, so the content alone sets the sheet's height.
        // The image is drawn at 35% alpha over the black sheet and shows the surface colour while
        // it loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(backgroundImageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            placeholder = ColorPainter(MaterialTheme.colorScheme.surface),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight,
            alpha = 0.35f
        )
        // All sheet content is centred and gets 20 dp of side padding.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = HORIZONTAL_PADDING_DP.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}

private const val HORIZONTAL_PADDING_DP = 20
private const val VERTICAL_PADDING_DP = 10

private const val TEAM_ICON_SIZE_DP = 50

private const val PROGRESS_BAR_HEIGHT_DP = 26
/**
 * Size of a team icon at a 0 share; MAX is its size at a full share.
 */
private const val MIN_PROGRESS_ICON_SIZE_DP = 32
private const val MAX_PROGRESS_ICON_SIZE_DP = 68

private const val MIN_SCORE_WIDTH_DP = 56
private const val SCORE_TEXT_HORIZONTAL_PADDING_DP = 10
private const val SCORE_TEXT_VERTICAL_PADDING_DP = 6

/**
 * Interpolates linearly between 32 and 68 dp and truncates toward zero, for example 0.6 gives 32 +
 * 21.6 = 53 dp.
 */
private fun getProgressIconSize(progress: Float): Int {
    return (MIN_PROGRESS_ICON_SIZE_DP +
            (MAX_PROGRESS_ICON_SIZE_DP - MIN_PROGRESS_ICON_SIZE_DP) * progress).toInt()
}
