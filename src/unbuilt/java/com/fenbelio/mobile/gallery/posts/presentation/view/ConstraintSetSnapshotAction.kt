/*
 * Wraps a copy taken from the layout scope in a RawConstraintSet and routes it either into the
 * start and end states or to the send channel, depending on whether both states are already set.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.SendChannel

class ConstraintSetSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: SendChannel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The first snapshot seeds both states; later snapshots are sent to the channel.
        RawConstraintSet(scope.g().clone()).run {
            // If only one of the two states is null, both are still overwritten.
            if (start.value != null && end.value != null) {
                channel.l(this)
            } else {
                start.value = this
                // Both states then hold the same instance.
                end.value = start.value
            }
        }
    }
}
