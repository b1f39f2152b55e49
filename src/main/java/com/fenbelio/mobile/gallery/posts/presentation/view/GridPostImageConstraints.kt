package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.constraintlayout.compose.ConstrainScope

internal class GridPostImageConstraints: (ConstrainScope) -> Unit {
    /**
     * Links four anchors of the scope to the same four anchors of its parent, all with zero margins.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
