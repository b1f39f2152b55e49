package com.fenbelio.mobile.gallery.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fenbelio.mobile.R

/**
 * Gradient view that shows up as a fake status bar.
 */
class GradientStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : View(context, attrs, defStyleAttrs) {

    /**
     * This runs for every constructor overload, including inflation from XML layouts.
     */
    init {
        setBackgroundResource(R.drawable.status_bar_gradient)
    }
}
