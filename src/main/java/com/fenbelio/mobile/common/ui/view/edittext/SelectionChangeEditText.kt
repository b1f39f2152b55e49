/*
 * Forwards every selection change of the text field to an optional callback, passing the new start
 * and end offsets after the base class has handled the change.
 */
package com.fenbelio.mobile.common.ui.view.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Special [androidx.appcompat.widget.AppCompatEditText] that provides a callback for monitoring selection.
 */
class SelectionChangeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    var selectionListener: ((Int, Int) -> Unit)? = null

    override fun onSelectionChanged(
        selStart: Int,
        selEnd: Int
    ) {
        super.onSelectionChanged(selStart, selEnd)
        // While selectionListener is null, selection changes are simply not reported.
        selectionListener?.invoke(selStart, selEnd)
    }
}
