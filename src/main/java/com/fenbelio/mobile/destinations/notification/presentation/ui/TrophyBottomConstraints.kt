/*
 * Constraint block that places an element at the parent's top and centres it horizontally, which
 * also re-links its start edge.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object TrophyBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
