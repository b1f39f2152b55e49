/*
 * Requests remeasuring by toggling the boolean that ConstraintMeasurePolicy reads, then calls the
 * constraint set with true.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Negating instead of assigning true makes the value change on every call.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.l(true)
    }
}
