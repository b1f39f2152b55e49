/*
 * Constraint block that fits an element into the region right of a thumbnail, between a trophy
 * title reference above and a time reference below.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TrophyThumbnailTitleTimeConstraints(
    private val thumbnail: ConstrainedLayoutReference,
    private val trophyTitle: ConstrainedLayoutReference,
    private val time: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(thumbnail.end)
            end.linkTo(parent.end)
            top.linkTo(trophyTitle.bottom)
            // Only the width is set to fill, so the element keeps its own height and is centred
            // vertically in the gap between the title and the time.
            bottom.linkTo(time.top)
            width = Dimension.fillToConstraints
        }
    }
}
