// Uses ConstraintLayout internals that are normally reached only through its inline ConstraintLayout().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Acts as a remeasure trigger. Each call flips remeasureRequesterState, so any measure pass that
 * read the flag runs again, and it marks the constraint set dirty.
 */
internal class GiphyLabelRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        // This makes the next measure treat the constraint set as changed.
        constraintSet.knownDirty = true
    }
}
