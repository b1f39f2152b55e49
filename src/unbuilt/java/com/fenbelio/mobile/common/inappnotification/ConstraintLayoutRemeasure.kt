/*
 * Returns a callback that flips remeasureRequesterState (false xor true gives true) and calls
 * constraintSet.l(true).
 */
package com.fenbelio.mobile.common.inappnotification

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

fun ConstraintLayoutRemeasure(remeasureRequesterState: MutableState<Boolean>, constraintSet: ConstraintSetForInlineDsl): () -> Unit
{
    return {
        remeasureRequesterState.value = remeasureRequesterState.value xor true
        constraintSet.l(true)
    }
}
