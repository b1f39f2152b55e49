/*
 * Turns the current constraints of a constraint layout scope into a raw constraint set on each
 * call, and routes it either into shared start and end states or to an update channel.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import updates.UpdateChannel

class TrophyConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: UpdateChannel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Suppresses the opt-in requirement attached to the raw constraint set API used in this
        // block.
        @Suppress("OPT_IN_USAGE")
        val newRawConstraintSet =
            RawConstraintSet(
                scope.containerObject.clone(),
            )
        // The first snapshot seeds both states; later ones are sent to the channel.
        if (start.value == null || end.value == null) {
            start.value = newRawConstraintSet
            // end takes start's value, so after seeding both states refer to the same set object.
            end.value = start.value
        } else {
            // Snapshots go to the channel only after seeding, so the states themselves keep the
            // first snapshot.
            channel.send(newRawConstraintSet)
        }
    }
}
