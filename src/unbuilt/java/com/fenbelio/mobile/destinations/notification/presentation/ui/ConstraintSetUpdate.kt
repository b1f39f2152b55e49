/*
 * Wraps a clone of scope.g() in a new RawConstraintSet every time it runs. While start or end is
 * still null, that set fills both; once both hold a set, each new one goes to channel.g instead.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import yb.g

class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: g<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.g().clone())
        val currentStart: RawConstraintSet? = start.value
        val currentEnd: RawConstraintSet? = end.value

        if (currentStart != null && currentEnd != null) {
            channel.g(set)
        } else {
            start.value = set
            // Reads start.value back, so start and end end up holding the same set object.
            end.value = start.value
        }
    }
}
