// Uses ConstraintLayout internals that are normally reached only through its inline ConstraintLayout().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.fenbelio.mobile.R
import kotlinx.coroutines.channels.Channel

/**
 * Fills a ConstraintLayoutScope with a centered text label and, when the view model enables Giphy,
 * a 72 dp icon pinned to the end edge, then publishes the resulting constraints as a
 * RawConstraintSet. Each call writes contentTracker to signal a content change, records Content as
 * the composition source if none is known yet, and rebuilds refs from a reset scope. After
 * composition is applied, the first snapshot seeds both the start and end states. Every later
 * snapshot is sent to the channel instead, so a consumer receives updated sets once the initial
 * pair exists.
 */
internal class GiphyLabelConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val view: GifPickerComposeView
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset must come before createRefs so that refs and constraints from the previous
        // composition are dropped.
        scope.reset()
        val (textRef, imageRef) = scope.createRefs()
        Text(
            text = stringResource(R.string.imgur_images),
            modifier = with(scope) {
                Modifier.constrainAs(textRef) {
                    // Inside constrainAs, start and end are the text's layout anchors, not the
                    // start and end states held by this class.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            },
            color = Color.White,
            style = MaterialTheme.typography.displayLarge
        )
        if (view.viewModel.isGiphyEnabled()) {
            Image(
                painter = painterResource(R.drawable.ic_giphy),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .padding(end = 8.dp)
                        .size(72.dp)
                        .constrainAs(imageRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                },
                contentScale = ContentScale.FillBounds
            )
        }
        SideEffect {
            // This runs in SideEffect, after the composition is applied, so the scope already
            // holds this pass's constraints when the clone is taken.
            val set = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend, so this SideEffect never waits on the consumer.
                channel.trySend(set)
            } else {
                start.value = set
                // Both states now hold the same first set, which sends every later composition
                // down the channel branch.
                end.value = start.value
            }
        }
    }
}
