/*
 * Runs the placement step of a constraint layout as a function object, handing the scope, the
 * measurables and the placeable map from ConstraintMeasurePolicy's pass to the Measurer2.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintPlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.q(scope, measurables, placeableMap)
    }
}
