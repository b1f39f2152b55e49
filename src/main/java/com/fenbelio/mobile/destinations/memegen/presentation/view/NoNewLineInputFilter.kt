/*
 * Removes every occurrence of the system line separator from text entering a field, so typed or
 * pasted input stays on one line.
 */
package com.fenbelio.mobile.destinations.memegen.presentation.view

import android.text.InputFilter
import android.text.Spanned

/**
 * Simple input filter that strips line separators from the input.
 */
internal class NoNewLineInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return source?.let {
            val sourceStr = it.toString()
            // A null source gives null. Returning null also leaves input without a separator
            // unchanged, so only text that contains one is rewritten.
            if (sourceStr.contains(System.lineSeparator())) sourceStr.replace(System.lineSeparator(), "") else null
        }
    }
}
