/*
 * Stretches the title from the parent's start to the thumbnail's start with fillToConstraints and
 * hangs its top from the time's bottom, so the title sits under the time.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
    private val thumbnail: ConstrainedLayoutReference,
    private val time: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(thumbnail.start)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(time.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }
}
