/*
 * Constraint block that stretches an element across the whole parent width and from the trophy
 * title's top down to the time's bottom.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TrophyTitleConstraints(
    private val trophyTitle: ConstrainedLayoutReference,
    private val time: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(trophyTitle.top)
            bottom.linkTo(time.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Both dimensions fill, so the element's size comes entirely from these four links and
            // not from its content.
            height = Dimension.fillToConstraints
        }
    }
}
