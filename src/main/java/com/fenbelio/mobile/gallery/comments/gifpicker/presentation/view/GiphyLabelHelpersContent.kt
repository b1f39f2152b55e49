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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fenbelio.mobile.R

/**
 * Builds a centered text label and, when isGiphyEnabled returns true, a Giphy icon at the end
 * edge, then reports changes through a callback. It writes contentTracker so that any measurement
 * reading it is invalidated. It saves the scope's helpersHashCode before reset, declares the
 * children, and compares the new hash with the saved one. Only when the hash differs is
 * onHelpersChanged scheduled as a SideEffect. The hash must be read before reset, or the
 * comparison would see the cleared state.
 */
internal class GiphyLabelHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val view: GifPickerComposeView
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        val (textRef, imageRef) = scope.createRefs()
        Text(
            text = stringResource(R.string.imgur_images),
            modifier = with(scope) {
                Modifier.constrainAs(textRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            },
            color = Color.White,
            style = MaterialTheme.typography.displayLarge
        )
        // When this returns false, no Image is emitted, the layout holds only the text, and
        // imageRef gets no constraints.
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
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // Passing the function directly makes it run after this composition is applied rather
            // than during composition.
            SideEffect(onHelpersChanged)
        }
    }
}
