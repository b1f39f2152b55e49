// Uses ConstraintLayout internals that are normally reached only through its inline ConstraintLayout().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * Measures and places the label's children by passing them to a Measurer2 together with the inline
 * constraint set and the optimization level. Its two state reads tie each measure pass to content
 * changes and to remeasure requests, which GiphyLabelRemeasure triggers by toggling a flag. The
 * size that performMeasure returns becomes the layout size. Placement reuses the placeables
 * collected while measuring.
 */
internal class GiphyLabelMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it back; a fresh map is built on
        // every measure pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read only to subscribe this measurement to content changes.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )
        // Read only to subscribe this measurement to remeasure requests.
        remeasureRequesterState.value
        // The layout takes the width and height from performMeasure, and the placement block runs
        // later, during the placement phase.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                performLayout(measurables, placeableMap)
            }
        }
    }
}
