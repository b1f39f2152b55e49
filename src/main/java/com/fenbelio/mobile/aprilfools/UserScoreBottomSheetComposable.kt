/*
 * Renders a modal bottom sheet that shows the user's event score against a list of rewards.
 * UserScoreBottomSheet reads the score from the view model's state flow, falling back to 0, and
 * hands it with the reward list to the sheet content. The content picks one reward as the current
 * target and derives a fill fraction by dividing the score by that reward's value. It passes the
 * fraction as a lambda through the header to a Canvas progress bar drawn by drawLinearIndicator.
 * Below the header a lazy list draws one row per reward, highlighting the target row with the same
 * gradient that fills the bar.
 */
package com.fenbelio.mobile.aprilfools

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbelio.mobile.R
import com.fenbelio.mobile.aprilfools.model.Reward
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.profileV1.presentation.AppreciationViewModel
import kotlin.math.abs

/**
 * Spacing values are kept as plain Ints and turned into dp at each use; this one sets the gaps
 * between list rows, around the header text and before the list.
 */
private const val VERTICAL_PADDING_DP = 10
/**
 * Also reused as the 20 dp height of the spacer above the header divider.
 */
private const val HORIZONTAL_PADDING_DP = 20
/**
 * Only the icon height is fixed; the width is left to the Image to derive from the drawable.
 */
private const val ITEM_ICON_SIZE_DP = 32

/**
 * Shared by the progress fill and the selected reward row, so both show the same two-stop
 * horizontal gradient.
 */
private val GRADIENT_COLORS = listOf(
    Color(0xFF9A52CD),
    Color(0xFF606BDC),
)

/**********************************************************************************************************************/
// region Composables

/**
 * Shows a bottom sheet with user's current score for April Fools event and the different rewards
 * available for the user to achieve based on the score.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserScoreBottomSheet(
    rewards: List<Reward>?,
    viewModel: AppreciationViewModel,
    onDismiss: () -> Unit,
) {
    // Collected with lifecycle awareness, so the sheet stops observing the flow while its
    // lifecycle is below STARTED.
    val appreciationDataState = viewModel.appreciationDataStateFlow.collectAsStateWithLifecycle()
    val bottomSheetState = rememberModalBottomSheetState()
    // The built-in drag handle is replaced by an empty slot because ScoreBottomSheetHandle draws
    // its own handle at the top of the content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = Color.Black,
        dragHandle = {},
    ) {
        // A state that is null, not a success or without a result yields a score of 0, so the
        // sheet still renders, with an unfilled bar.
        val eventScore = appreciationDataState.value
            ?.takeIf { it.isSuccess }
            ?.successResultSafely?.eventScore ?: 0L

        // When rewards is null the sheet still opens but shows only its black container; the Long
        // score is narrowed with toInt before being passed on.
        rewards?.let {
            UserScoreBottomSheetContent(
                rewardsList = it,
                userEventScore = eventScore.toInt(),
            )
        }
    }
}

/**
 * Lays out the header with the progress bar and, beneath it, the scrollable reward list, over a
 * faint background image drawn at 25% opacity and scaled to the column height.
 */
@Composable
private fun UserScoreBottomSheetContent(
    rewardsList: List<Reward>,
    userEventScore: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .paint(
                painterResource(R.drawable.bg_aprilfools_sheet),
                contentScale = ContentScale.FillHeight,
                colorFilter = null,
                alpha = 0.25f,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The target is the first reward whose value is at least the score while the next entry's
        // value (0 past the end) is at most the score, which fits a list ordered from highest to
        // lowest. For values 100, 50, 20 and score 30, index 0 fails because 50 > 30, and index 1
        // matches, so 50 is the target. A score above every value matches nothing and falls back
        // to the first reward; an empty list leaves null.
        val selectedItem: Reward? = rewardsList.filterIndexed { index, reward ->
            val lowerReward = rewardsList.getSafely(index + 1)?.value ?: 0
            // Both bounds are inclusive and the first match wins, so a score equal to a reward's
            // value selects the reward above it: with values 100, 50, 20, score 50 picks 100 and
            // gives progress 0.5.
            userEventScore <= reward.value && lowerReward <= userEventScore
        }.firstOrNull() ?: rewardsList.firstOrNull()

        // Progress is score over the target's value, e.g. 30 / 50 = 0.6; with no target it divides
        // by 1, and values above 1 from the fallback case are clamped in the indicator. It is
        // passed as a lambda and evaluated where drawing and semantics read it.
        ScoreBottomSheetHandle(
            userEventScore = userEventScore,
            progress = { userEventScore.toFloat() / (selectedItem?.value ?: 1) },
        )

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        // Items are built by index, and contentType is set to the reward type so the lazy list can
        // reuse row compositions between rewards of the same type.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = HORIZONTAL_PADDING_DP.dp,
                vertical = VERTICAL_PADDING_DP.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(VERTICAL_PADDING_DP.dp)
        ) {
            // A row is highlighted by equality with the selected reward, so any reward that
            // compares equal to it is highlighted too.
            items(
                count = rewardsList.size,
                contentType = { rewardsList[it].type },
                itemContent = { index ->
                    val item = rewardsList[index]
                    ScoreBottomSheetItem(
                        drawableRes = item.type.drawableRes,
                        rewardTitle = item.title,
                        rewardValue = item.value,
                        isSelected = item == selectedItem,
                    )
                },
            )
        }
    }
}

/**
 * Stacks the drawn drag handle, the title and description strings, the score bar and a closing
 * divider, centred across the sheet width.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScoreBottomSheetHandle(
    userEventScore: Int,
    progress: () -> Float,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Stands in for the sheet's own drag handle, which UserScoreBottomSheet disables; its
        // colour comes from the Material 2 theme's surface colour even though the sheet itself is
        // Material 3.
        BottomSheetDefaults.DragHandle(
            color = MaterialTheme.colors.surface
        )

        Text(
            text = stringResource(R.string.event_score_title),
            modifier = Modifier.padding(horizontal = HORIZONTAL_PADDING_DP.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1.copy(
                color = Color.White
            )
        )

        Text(
            text = stringResource(R.string.event_score_description),
            modifier = Modifier.padding(
                horizontal = HORIZONTAL_PADDING_DP.dp,
                vertical = VERTICAL_PADDING_DP.dp,
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2.copy(
                color = Color.White
            )
        )

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        UserScoreProgressIndicator(
            modifier = Modifier.fillMaxWidth().padding(horizontal = HORIZONTAL_PADDING_DP.dp),
            userEventScore = userEventScore,
            progress = progress,
        )

        Spacer(modifier = Modifier.height(HORIZONTAL_PADDING_DP.dp))

        Divider()
    }
}

/**
 * Draws a 28 dp rounded bar with the score number centred over it; the Box stacks the Canvas and
 * the Text in the same area.
 */
@Composable
private fun UserScoreProgressIndicator(
    modifier: Modifier,
    userEventScore: Int,
    progress: () -> Float,
) {
    Box(
        modifier = modifier.height(28.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Clamping to 0..1 keeps the fill inside the track and the accessibility range valid; e.g.
        // a fallback progress of 1.5 becomes a full bar.
        val coercedProgress = { progress().coerceIn(0f, 1f) }
        // Resolved here because colorResource is composable and cannot be called inside the draw
        // lambda.
        val trackColor = colorResource(id = R.color.charcoalKahn)
        // The stroke width equals the canvas height, so each line fills the full bar thickness;
        // the full-width track is drawn first and the gradient fill over it.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .semantics(mergeDescendants = true) {
                    // Exposes the clamped fraction to accessibility services as a progress range,
                    // merged with descendants so it is announced as one node.
                    progressBarRangeInfo = ProgressBarRangeInfo(coercedProgress(), 0f..1f)
                },
            onDraw = {
                val strokeWidth = size.height

                drawLinearIndicator(
                    startFraction = 0f,
                    endFraction = 1f,
                    strokeWidth = strokeWidth,
                    color = trackColor,
                )

                drawLinearIndicator(
                    startFraction = 0f,
                    endFraction = coercedProgress(),
                    strokeWidth = strokeWidth,
                    brush = Brush.horizontalGradient(GRADIENT_COLORS),
                )
            },
        )
        // Placed after the Canvas so the number is drawn on top of the bar.
        Text(
            text = userEventScore.toString(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2.copy(
                color = Color.White
            ),
        )
    }
}

/**
 * Draws a vertically centred, round-capped horizontal line over a fraction range of the canvas
 * width, using the colour, the brush or both if both are given.
 */
private fun DrawScope.drawLinearIndicator(
    startFraction: Float,
    endFraction: Float,
    strokeWidth: Float,
    color: Color? = null,
    brush: Brush? = null,
) {
    val width = size.width
    val height = size.height
    // Start drawing from the vertical center of the stroke
    val yOffset = height / 2
    val isLtr = layoutDirection == LayoutDirection.Ltr
    // In right-to-left layouts the fractions are mirrored from the right edge: with width 300,
    // start 0 and end 0.6, the bar spans 120 to 300 instead of 0 to 180.
    val barStart = (if (isLtr) startFraction else 1f - endFraction) * width
    val barEnd = (if (isLtr) endFraction else 1f - startFraction) * width
    // Keep the rounded caps inside the canvas
    val horizontalFractionRange = ((strokeWidth / 2)..(width - strokeWidth / 2))
    // Keeping the ends half a stroke in from each edge stops the round caps from being clipped;
    // with width 300 and stroke 28 the ends stay within 14..286, so 0 to 180 becomes 14 to 180.
    val progressStart = barStart.coerceIn(horizontalFractionRange)
    val progressEnd = barEnd.coerceIn(horizontalFractionRange)
    // An empty range draws nothing, since a zero-length round-capped line would still paint a dot;
    // a tiny nonzero range can still collapse onto the 14 px bound and show as a single round cap.
    if (abs(endFraction - startFraction) > 0) {
        color?.let {
            drawLine(
                color = color,
                start = Offset(progressStart, yOffset),
                end = Offset(progressEnd, yOffset),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
            )
        }
        brush?.let {
            drawLine(
                brush = brush,
                start = Offset(progressStart, yOffset),
                end = Offset(progressEnd, yOffset),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Draws one reward row, with the icon, title and value in a packed chain and a rounded gradient
 * background only when the row is the current target.
 */
@Composable
private fun ScoreBottomSheetItem(
    @DrawableRes drawableRes: Int,
    rewardTitle: String,
    rewardValue: Int,
    isSelected: Boolean,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                when {
                    // The background is applied before the padding, so the gradient also fills the
                    // 16 dp and 4 dp inset around the content.
                    isSelected -> Modifier
                        .background(
                            brush = Brush.horizontalGradient(GRADIENT_COLORS),
                            shape = MaterialTheme.shapes.large,
                        )
                    else -> Modifier
                }
            )
            .padding(
                horizontal = 16.dp,
                vertical = 4.dp,
            )
    ) {
        val (icon, title, value) = createRefs()

        Image(
            modifier = Modifier
                .height(ITEM_ICON_SIZE_DP.dp)
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    end.linkTo(title.start)
                    centerVerticallyTo(parent)
                },
            painter = painterResource(id = drawableRes),
            contentDescription = null,
        )

        Text(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(icon.end)
                    end.linkTo(value.start)
                    // fillToConstraints makes the title take the width left between the icon and
                    // the value, so a long title wraps instead of pushing the value off the row.
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }
                .padding(horizontal = HORIZONTAL_PADDING_DP.dp),
            text = rewardTitle,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.subtitle2.copy(
                color = Color.White
            )
        )

        Text(
            modifier = Modifier.constrainAs(value) {
                start.linkTo(title.end)
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            },
            text = rewardValue.toString(),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.body2.copy(
                color = Color.White
            )
        )

        // The packed chain keeps the three views together; because the title fills the gap, they
        // span the full row width.
        createHorizontalChain(icon, title, value, chainStyle = ChainStyle.Packed)
    }
}

// endregion Composables
/**********************************************************************************************************************/
