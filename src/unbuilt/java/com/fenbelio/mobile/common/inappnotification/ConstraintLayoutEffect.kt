/*
 * After each applied composition, takes a cloned snapshot from the layout scope and wraps it in a
 * RawConstraintSet. On the first run both start and end are filled with that same set, and on
 * later runs the set goes to channel.g instead.
 */
package com.fenbelio.mobile.common.inappnotification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import yb.g

@Composable
fun ConstraintLayoutEffect(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: g,
) {
    // SideEffect is run after recomposition:
    // - after the first composition
    // - after every following recomposition
    SideEffect {
        val snapshot = scope.g().clone()
        val set = RawConstraintSet(snapshot)
        // If either slot is null, both slots are reset to the same set, so start and end begin
        // equal.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            channel.g(set)
        }
    }
}
