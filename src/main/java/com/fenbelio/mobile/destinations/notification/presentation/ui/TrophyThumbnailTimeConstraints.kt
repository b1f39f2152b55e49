/*
 * Constraint block that places an element to the right of a thumbnail reference, directly above a
 * time reference, and extending to the parent's end.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TrophyThumbnailTimeConstraints(
    private val thumbnail: ConstrainedLayoutReference,
    private val time: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(thumbnail.end)
            end.linkTo(parent.end)
            bottom.linkTo(time.top)
            // The width comes from the span between the thumbnail's end and the parent's end, not
            // from the element's content.
            width = Dimension.fillToConstraints
        }
    }
}
