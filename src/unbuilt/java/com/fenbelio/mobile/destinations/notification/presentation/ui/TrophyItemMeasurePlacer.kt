/*
 * Placement step for the trophy row. When invoked with a placement scope, it hands that scope, the
 * measurables and their measured placeables to measurer.q.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import kotlin.jvm.functions.Function1

class TrophyItemMeasurePlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(
        scope: Placeable.PlacementScope
    ) {
        measurer.q(scope, measurables, placeableMap)
    }
}
