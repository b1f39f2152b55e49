package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.SendChannel

/**
 * Captures the current [RawConstraintSet] of [scope].
 * The first time it is stored as both the start and end constraint sets; after that it is sent to [channel].
 */
class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: SendChannel<RawConstraintSet>
) : () -> Unit {
    override operator fun invoke() {
        val set = RawConstraintSet(scope.g().clone())
        // If either state is still null, both are reset together, so the channel is used only once
        // both are set.
        if (start.value == null || end.value == null) {
            start.value = set
            // end receives the very same object as start, not a second clone.
            end.value = start.value
        } else {
            channel.g(set)
        }
    }
}
