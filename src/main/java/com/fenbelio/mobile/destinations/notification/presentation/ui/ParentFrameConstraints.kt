/*
 * Pins a composable to its parent's end and bottom and centers it vertically in the parent; every
 * caller shares the one object.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentFrameConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
