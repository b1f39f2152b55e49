/*
 * Supplies the composable content of a constraint layout. It marks the content as recomposed
 * through a shared state, then lays out a row holding a decorative image and a translucent white
 * placeholder label. After each composition it runs a ConstraintSetSnapshotAction. While either
 * start or end is null, that action seeds both with the same constraint set; after that, it sends
 * each new set to the channel.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.fenbelio.mobile.R
import kotlinx.coroutines.channels.SendChannel

/**
 * Implements the composable function type directly, so an instance can be passed where a content
 * lambda is expected; the caller owns and shares the two tracked states, the composition source
 * holder and the channel.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: SendChannel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable (Composer, Int) -> Unit {
    /**
     * The changed flags are never read; composer is used only to look up the theme's typography.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // ConstraintMeasurePolicy reads this state, so writing it here makes the layout re-measure
        // after this content recomposes.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is left as it is.
        @Suppress("KotlinConstantConditions")
        if (compositionSource.a() == CompositionSource.Unknown) {
            compositionSource.b(CompositionSource.Content)
        }
        scope.i()
        val toolbar = scope.l()
        val updatedModifier = scope.k(
            Modifier,
            toolbar,
            ConstrainImageAnchors
        )
        Row(
            modifier = updatedModifier,
            horizontalArrangement = Arrangement.a.g(),
            verticalAlignment = Alignment.a.i()
        ) {
            // A null contentDescription makes accessibility services skip the decorative image.
            // The text beside it carries the meaning.
            Image(
                painter = painterResource(R.drawable.ic_imgur000),
                contentDescription = null
            )
            // Alpha 166 of 255 gives white at about 65% opacity.
            Text(
                text = stringResource(R.string.cd_image_placeholder),
                color = Color(255, 255, 255, 166),
                style = MaterialTheme.a.c(composer, MaterialTheme.b)
                    .j()
            )
        }
        // SideEffect runs after every successful composition, so the snapshot sees the constraints
        // the Row has just recorded.
        SideEffect(
            remember(scope, channel) {
                // remember keys on scope and channel only, so one action instance serves every
                // recomposition; a new start or end state object alone does not create a new
                // action.
                ConstraintSetSnapshotAction(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
