/*
 * Constraint block that places an element beside a thumbnail, below a title reference and above
 * the parent's bottom edge.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TrophyThumbnailTitleConstraints(
    private val thumbnail: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(thumbnail.end)
            end.linkTo(parent.end)
            // Top and bottom are both linked and the height keeps its default, so the element sits
            // centred in the gap between the title and the parent bottom, at its own height.
            top.linkTo(title.bottom)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
