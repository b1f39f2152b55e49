/*
 * Limits what can be typed or pasted into the search field, using one shared InputFilter that is
 * built lazily.
 */
package com.fenbelio.mobile.search

import android.text.InputFilter

class SearchInputUtils {

    companion object {
        private val inputFilter by lazy {
            InputFilter { charSequence, start, end, _, _, _ ->
                // only alphanumeric and printable ascii characters allowed in search input
                for (i in start until end) {
                    val char = charSequence[i]
                    if (!Character.isLetterOrDigit(char)
                        && (('\u0020' > char) || (char >= '\u007f'))
                    ) {
                        // Rejects the whole inserted span if any character fails, so pasting
                        // "ab\t" inserts nothing, while Unicode letters such as "é" still pass.
                        return@InputFilter ""
                    }
                }
                null // null accepts edit
            }
        }

        @JvmStatic
        val searchInputFilter: InputFilter
            get() = inputFilter
    }
}
