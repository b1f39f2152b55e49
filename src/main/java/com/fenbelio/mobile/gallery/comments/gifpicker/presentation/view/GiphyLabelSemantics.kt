// Uses ConstraintLayout internals that are normally reached only through its inline ConstraintLayout().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class GiphyLabelSemantics(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Attaches the measurer to this node's semantics under designInfoProvider, so semantics
        // readers can query it.
        semantics.designInfoProvider = measurer
    }
}
