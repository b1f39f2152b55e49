package com.fenbelio.mobile.util.text

import android.text.Editable
import android.text.TextWatcher

/**
 * Simple `TextWatcher` implementation that does nothing. Use in Kotlin in lieu of implementing anonymous `TextWatcher` inline.
 */
open class SimpleTextWatcher : TextWatcher {
    /**
     * All three callbacks do nothing, so subclasses override only the ones they need.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
