/*
 * Places the time between the parent's start and the thumbnail's start, with its top on the parent
 * top and its bottom on the title's top; fillToConstraints stretches its width across that span.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TimeConstraints(
    private val thumbnail: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(thumbnail.start)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(title.top)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.width = Dimension.fillToConstraints
    }
}
