/*
 * Measures a constraint layout by passing the constraints, layout direction, constraint set,
 * measurables, an empty placeable map and the optimization level to the Measurer2. It then returns
 * a layout result whose placement step is a ConstraintPlacementAction over that same measurer,
 * measurable list and map. Reading remeasureRequesterState ties this policy to
 * ConstraintRemeasureAction, which toggles that state.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Created empty on each pass and shared by the measurer call and the placement action, so
        // both work on the same map.
        val placeableMap = mutableMapOf<Measurable, Placeable?>()
        // The state reads make this policy re-run when the content or the remeasure request changes.
        val result = contentTracker.value.run {
            measurer.r(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )
        }
        return this.D1(
            IntSize.g(result),
            IntSize.f(result),
            placementBlock = ConstraintPlacementAction(
                measurer,
                measurables,
                placeableMap
            )
        ).also {
            // The value itself is discarded; only the read matters here.
            remeasureRequesterState.value
        }
    }
}
