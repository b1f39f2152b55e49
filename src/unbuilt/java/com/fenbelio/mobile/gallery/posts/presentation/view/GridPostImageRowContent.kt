/*
 * Supplies ConstraintLayout content drawing an icon followed by a translucent white album label.
 * Each composition marks the tracker, settles the composition source, resets the scope, lays out
 * one constrained row and schedules a side effect built from the same scope, states and channel.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.fenbelio.mobile.R

import kotlinx.coroutines.channels.SendChannel

/** ConstraintLayout content of the grid post image part: an icon followed by the album label. */
private class GridPostImageRowContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: SendChannel<RawConstraintSet>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
) : @Composable @UiComposable () -> Unit {

    @Composable
    override fun invoke() {
        // Assigning the tracker on every composition is a state write that readers of
        // contentTracker can observe.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting the scope lets createRef start afresh on each recomposition.
        scope.reset()
        with(scope) {
            val reference = createRef()
            Row(
                modifier = Modifier.constrainAs(reference, GridPostImageConstrainBlock),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.layers_linear),
                    contentDescription = null,
                )
                // The label colour is white with alpha 166 of 255, about 65% opacity.
                Text(
                    text = stringResource(com.fenbelio.mobile.common.ui.R.string.album),
                    color = Color(255, 255, 255, 166),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Rebuilt only when scope or channel changes; new start or end states alone reuse the
            // remembered effect.
            val effect = remember(scope, channel) {
                GridPostImageEffect(scope = scope, start = start, end = end, channel = channel)
            }
            // SideEffect runs the effect after each successful composition, not during it.
            SideEffect(effect)
        }
    }
}
