/*
 * Wraps a placement step as a function object: when invoked with a placement scope, it passes that
 * scope, the measurables and their placeables, unchanged and in that order, to the measurer's q
 * method.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import kotlin.jvm.functions.Function1

class BottomSheetRadioGroupMeasurePlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.q(
            placementScope,
            measurables,
            placeableMap
        )
    }
}
