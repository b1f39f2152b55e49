/*
 * Renders a bottom sheet that compares two teams' scores: a header for the user's team, a split
 * progress bar with team icons sized by each team's share, and score badges followed by a victory
 * or defeat line. UserBattleBottomSheet collects the view model's state and composes the sheet
 * only when success data is available. The content composable works out one progress fraction from
 * the first and last teams' scores and passes it both to the bar and to the icon sizing, using the
 * complement for the right-hand icon. Every section is laid over a dimmed background image taken
 * from the event data. The dp constants below are shared by all of these composables.
 */
package com.fenbelio.mobile.events.userbattle.presentation.ui

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fromHex
import com.fenbelio.mobile.events.userbattle.data.UserBattleData
import com.fenbelio.mobile.events.userbattle.presentation.viewmodel.UserBattleViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.tan

/**
 * Also reused as the height of the final spacer under the sheet content, so changing it changes
 * both the side padding and the bottom gap.
 */
private const val HORIZONTAL_PADDING_DP = 20
private const val VERTICAL_PADDING_DP = 10
private const val TEAM_ICON_SIZE_DP = 50
private const val PROGRESS_BAR_HEIGHT_DP = 26
private const val MIN_SCORE_WIDTH_DP = 56
private const val SCORE_TEXT_VERTICAL_PADDING_DP = 6
private const val SCORE_TEXT_HORIZONTAL_PADDING_DP = 10
/**
 * Icon size range for the progress bar ends: progress 0 gives 32dp and progress 1 gives 68dp, via
 * getProgressIconSize.
 */
private const val MIN_PROGRESS_ICON_SIZE_DP = 32
private const val MAX_PROGRESS_ICON_SIZE_DP = 68

@Composable
private fun AsyncBackgroundColumn(
    modifier: Modifier = Modifier,
    imageUrl: String,
    content: @Composable () -> Unit
) {
    // The image uses matchParentSize, so the Box takes its size from the Column content and the
    // image stretches to cover it, not the other way round.
    Box(
        modifier = modifier
    ) {
        // Drawn at 35% opacity and stretched with FillBounds, which ignores the image's aspect
        // ratio; the surface colour shows while it loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds,
            alpha = 0.35f,
            placeholder = ColorPainter(MaterialTheme.colorScheme.surface)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = HORIZONTAL_PADDING_DP.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            content()
        }
    }
}

@Composable
fun DiagonalRoundedProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    frontGradientColors: List<Color>,
    backGradientColors: List<Color>,
    angle: Float = 135f
) {
    // Both halves are drawn in pixel space from the canvas size, so the bar scales with whatever
    // height and width the caller's modifier gives it.
    Canvas(modifier = modifier.fillMaxWidth()) {
        val width = size.width
        val height = size.height
        // Progress outside 0..1 is clamped, so a value of 1.3 draws the same as a full bar.
        val clampedProgress = progress.coerceIn(0f, 1f)

        val progressWidth = width * clampedProgress
        // Half the height makes each rounded end an exact semicircle.
        val edgeRadius = height / 2

        val angleRad = Math.toRadians(angle.toDouble())
        // With the default 135°, tan is -1, so the offset is minus the height: the front top edge
        // reaches progressWidth + height while its bottom stays at progressWidth, giving a slanted
        // seam. For a 26px bar at progressWidth 200, the top corner sits at 226.
        val diagonalOffset = height * tan(angleRad).toFloat()

        // Each gradient spans only its own segment, so the full colour list is visible however
        // small or large the share.
        val frontGradient = Brush.horizontalGradient(
            colors = frontGradientColors,
            startX = 0f,
            endX = progressWidth
        )

        val backGradient = Brush.horizontalGradient(
            colors = backGradientColors,
            startX = progressWidth,
            endX = width
        )

        // Front progress path (left-dominant, rounded left, diagonal right)
        val frontPath = Path().apply {
            // Starts just past the left cap, runs along the top to the slanted corner, drops to
            // the bottom at progressWidth, returns to the cap, then sweeps from 90° through 180°
            // to 270° to draw the rounded left end.
            moveTo(edgeRadius, 0f)
            lineTo(progressWidth - diagonalOffset, 0f)
            lineTo(progressWidth, height)
            lineTo(edgeRadius, height)
            arcTo(
                rect = Rect(0f, 0f, edgeRadius * 2, height),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            close()
        }

        // Back progress path (right-dominant, rounded right, diagonal left)
        val backPath = Path().apply {
            // The back segment's left edge is vertical at progressWidth; the slant comes only from
            // the front path overlapping it.
            moveTo(progressWidth, 0f)
            lineTo(width, 0f)
            // Sweeps from the top (-90°) through 0° to the bottom (90°) to draw the rounded right
            // end.
            arcTo(
                rect = Rect(width - edgeRadius * 2, 0f, width, height),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            lineTo(progressWidth, height)
            close()
        }

        // The order matters: the front path is drawn last so that its slanted triangle past
        // progressWidth covers the back segment and forms the diagonal seam.
        drawPath(path = backPath, brush = backGradient)
        drawPath(path = frontPath, brush = frontGradient)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserBattleBottomSheet(
    viewModel: UserBattleViewModel,
    onDismiss: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the sheet only updates while it
    // is visible.
    val events by viewModel.userBattleEventDataState.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState()

    // While successDataSafely yields null, no sheet is composed at all and onDismiss is not
    // called.
    events.successDataSafely?.let { userBattleEventData ->
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = sheetState,
            containerColor = Color.Black,
            // The drag handle is drawn inside the content, over the background image
            dragHandle = {}
        ) {
            UserBattleBottomSheetContent(data = userBattleEventData)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UserBattleBottomSheetContent(
    modifier: Modifier = Modifier,
    data: UserBattleData
) {
    AsyncBackgroundColumn(
        modifier = modifier.fillMaxWidth(),
        imageUrl = data.eventData.modalBgUrl
    ) {
        BottomSheetDefaults
            .DragHandle()

        // The header is left out entirely when the data has no user team.
        data.userTeam?.let { userTeam ->
            UserBattleBottomSheetHeader(
                iconUrl = userTeam.iconUrl,
                title = stringResource(R.string.user_battle_modal_score_text, userTeam.name),
                subtitle = data.eventData.modalSubtitle
            )
        }

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        // Fewer than two teams skips both the bar and the scores. With more than two, only the
        // first and last teams are compared, although the winner below is picked from every team.
        if (data.teams.size >= 2) {

            val teamOne = data.teams.first()
            val teamTwo = data.teams.last()

            val totalScore = teamOne.score + teamTwo.score

            // A zero total would make 0/0 produce NaN, so an even 0.5 split is shown instead.
            // Otherwise, for example, scores 300 and 100 give 300 / 400 = 0.75, and the clamp
            // keeps the ratio in range.
            val progress = if (totalScore == 0L) 0.5f else teamOne.score.toFloat().div(totalScore)
                .coerceIn(0f, 1f)

            // maxBy returns the first team with the highest score, so on a tie the earlier team in
            // the list counts as the leader.
            val mostScoreTeam = data.teams.maxBy { it.score }

            UserBattleProgress(
                progress = progress,
                frontIconUrl = teamOne.iconUrl,
                frontGradientColors = teamOne.gradient.map { Color.fromHex(it) },
                backIconUrl = teamTwo.iconUrl,
                backGradientColors = teamTwo.gradient.map { Color.fromHex(it) },
            )

            Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

            // Team one's badge sits on the left and team two's on the right, matching the icon
            // sides of the bar above.
            UserBattleBottomSheetBottom(
                score = teamOne.score,
                color = Color.fromHex(teamOne.color),
                otherScore = teamTwo.score,
                otherColor = Color.fromHex(teamTwo.color),
                text = if (data.userTeam != null && mostScoreTeam.id == data.userTeam.id) {
                    data.eventData.modalVictoryText
                } else {
                    data.eventData.modalDefeatText
                }
            )
        }

        Spacer(modifier = Modifier.height(HORIZONTAL_PADDING_DP.dp))
    }
}

@Composable
private fun UserBattleBottomSheetHeader(
    modifier: Modifier = Modifier,
    iconUrl: String,
    title: String,
    subtitle: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is cropped to a circle, and the ic_user drawable stands in while the image
        // loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(iconUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.events_user_battle_avatar_cd),
            modifier = Modifier
                .size(TEAM_ICON_SIZE_DP.dp)
                .clip(shape = CircleShape),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(id = R.drawable.ic_user)
        )
        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color.White,
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = Color.White,
            ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun UserBattleProgress(
    modifier: Modifier = Modifier,
    progress: Float,
    frontIconUrl: String,
    frontGradientColors: List<Color>,
    backIconUrl: String,
    backGradientColors: List<Color>,
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The horizontal inset is 50 / 6 = 8dp after integer division, so the bar's rounded ends
        // sit under the icons. The Box's height comes from its tallest child, usually the larger
        // icon rather than the 26dp bar.
        DiagonalRoundedProgressIndicator(
            modifier = Modifier
                .height(PROGRESS_BAR_HEIGHT_DP.dp)
                .padding(horizontal = (TEAM_ICON_SIZE_DP / 6).dp)
                .align(alignment = Alignment.Center),
            progress = progress,
            frontGradientColors = frontGradientColors,
            backGradientColors = backGradientColors
        )

        // The left icon grows with team one's share. At progress 0.75 it is 32 + 36 × 0.75 = 59dp,
        // while the right icon, given 1 - progress, is 32 + 9 = 41dp.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(frontIconUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.events_user_battle_avatar_left_cd),
            modifier = Modifier
                .size(size = getProgressIconSize(progress = progress).dp)
                .clip(shape = CircleShape)
                .align(alignment = Alignment.CenterStart),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(id = R.drawable.ic_user)
        )

        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(backIconUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.events_user_battle_avatar_right_cd),
            modifier = Modifier
                .size(size = getProgressIconSize(progress = 1 - progress).dp)
                .clip(shape = CircleShape)
                .align(alignment = Alignment.CenterEnd),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(id = R.drawable.ic_user),
        )
    }
}

/**
 * Interpolates linearly between the minimum and maximum icon sizes and truncates to whole dp;
 * progress 0.5 gives 32 + 18 = 50.
 */
private fun getProgressIconSize(progress: Float) =
    (MIN_PROGRESS_ICON_SIZE_DP + ((MAX_PROGRESS_ICON_SIZE_DP - MIN_PROGRESS_ICON_SIZE_DP) * progress)).toInt()

@Composable
private fun UserBattleBottomSheetBottom(
    modifier: Modifier = Modifier,
    score: Long,
    color: Color,
    otherScore: Long,
    otherColor: Color,
    text: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the two badges to opposite edges, under the left and right icons.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Formats with the device locale's digit grouping, so a score such as 1234567 is shown
            // with that locale's separators.
            val numberFormat = NumberFormat.getInstance(Locale.getDefault())

            // defaultMinSize comes before padding, so the 56dp minimum covers the whole coloured
            // badge, padding included, and short scores still get an evenly sized badge.
            Text(
                text = numberFormat.format(score),
                modifier = Modifier
                    .background(
                        color = color,
                        shape = MaterialTheme.shapes.small
                    )
                    .defaultMinSize(minWidth = MIN_SCORE_WIDTH_DP.dp)
                    .padding(
                        vertical = SCORE_TEXT_VERTICAL_PADDING_DP.dp,
                        horizontal = SCORE_TEXT_HORIZONTAL_PADDING_DP.dp
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White
                )
            )

            Text(
                text = numberFormat.format(otherScore),
                modifier = Modifier
                    .background(
                        color = otherColor,
                        shape = MaterialTheme.shapes.small
                    )
                    .defaultMinSize(minWidth = MIN_SCORE_WIDTH_DP.dp)
                    .padding(
                        vertical = SCORE_TEXT_VERTICAL_PADDING_DP.dp,
                        horizontal = SCORE_TEXT_HORIZONTAL_PADDING_DP.dp
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White
                ),
            )
        }

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        // Shows whichever victory or defeat text the caller chose, in bold under the scores.
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = Color.White,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center
        )
    }
}
