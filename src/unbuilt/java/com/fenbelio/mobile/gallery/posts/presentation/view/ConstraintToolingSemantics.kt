/*
 * Function object that forwards a SemanticsPropertyReceiver, together with the captured Measurer2,
 * to a ToolingUtilsKt call.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

class ConstraintToolingSemantics(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        ToolingUtilsKt.a(receiver, measurer)
    }
}
