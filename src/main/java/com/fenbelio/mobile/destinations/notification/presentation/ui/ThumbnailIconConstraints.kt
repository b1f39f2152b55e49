/*
 * Anchors an element to the start and top edges of the given thumbnail reference, so it overlays
 * that reference's top-start corner.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ThumbnailIconConstraints(
    private val thumbnail: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(thumbnail.start)
        constrainAs.top.linkTo(thumbnail.top)
    }
}
