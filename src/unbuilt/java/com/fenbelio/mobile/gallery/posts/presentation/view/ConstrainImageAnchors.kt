package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

// Links the element's anchors to the parent's anchors.
internal val ConstrainImageAnchors: ConstrainScope.() -> Unit = {
    VerticalAnchorable.b(g(), f().e(), 0f, 0f, 6, null)
    HorizontalAnchorable.a(h(), f().f(), 0f, 0f, 6, null)
    VerticalAnchorable.b(e(), f().d(), 0f, 0f, 6, null)
    HorizontalAnchorable.a(c(), f().c(), 0f, 0f, 6, null)
}
