/*
 * Returns a semantics lambda that passes each receiver, together with measurer, to
 * ToolingUtilsKt.a.
 */
package com.fenbelio.mobile.common.inappnotification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

fun ConstraintLayoutSemantics(measurer: Measurer2): (SemanticsPropertyReceiver) -> Unit
{
    return { ToolingUtilsKt.a(it, measurer) }
}
