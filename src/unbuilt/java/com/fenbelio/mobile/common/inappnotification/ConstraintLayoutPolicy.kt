/*
 * Creates the MeasurePolicy for the constraint layout. Each pass creates a new
 * Measurable-to-Placeable map, reads contentTracker, and has measurer.r compute the layout size
 * while filling the map. It then reads remeasureRequesterState and places the children through
 * measurer.q, using the same map.
 */
package com.fenbelio.mobile.common.inappnotification

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

fun ConstraintLayoutPolicy(contentTracker: MutableState<Unit>, measurer: Measurer2, constraintSet: ConstraintSetForInlineDsl, optimizationLevel: Int, remeasureRequesterState: MutableState<Boolean>): MeasurePolicy
{
    return MeasurePolicy { measurables, constraints ->
        val layoutCache = LinkedHashMap<Measurable, Placeable>()
        // Reading the states makes measuring follow content changes and remeasure requests
        contentTracker.value
        val layoutSize = measurer.r(constraints, layoutDirection, constraintSet, measurables, layoutCache, optimizationLevel)
        // This read is what lets a flip of the state force another measure pass.
        remeasureRequesterState.value
        layout(layoutSize.width, layoutSize.height) {
            measurer.q(this, measurables, layoutCache)
        }
    }
}
