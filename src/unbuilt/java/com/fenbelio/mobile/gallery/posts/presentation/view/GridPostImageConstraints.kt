package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

internal class GridPostImageConstraints: (ConstrainScope) -> Unit {
    /**
     * Links four anchors of the scope to four anchors of f(), all with zero margins.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        VerticalAnchorable.b(constrainAs.g(), constrainAs.f().e(), 0.0f, 0.0f, 6, null)
        HorizontalAnchorable.a(constrainAs.h(), constrainAs.f().f(), 0.0f, 0.0f, 6, null)
        VerticalAnchorable.b(constrainAs.e(), constrainAs.f().d(), 0.0f, 0.0f, 6, null)
        HorizontalAnchorable.a(constrainAs.c(), constrainAs.f().c(), 0.0f, 0.0f, 6, null)
    }
}
