/*
 * Adapts a placement step into a function over Placeable.PlacementScope: each invocation passes
 * the scope, the stored measurables and their placeable map to the measurer.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class GridPostImagePlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(p1: Placeable.PlacementScope) {
        measurer.q(p1, measurables, placeableMap)
    }
}
