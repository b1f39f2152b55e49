/*
 * Base class for full-page state screens. It fills a FrameLayout parent with vertically centred,
 * viewport-filling content and exposes a flag that maps to VISIBLE or GONE. Because the class is
 * sealed, its subclasses must be in this package and module.
 */
package com.fenbelio.mobile.common.ui.view.state

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView

/**
 * Used to create full page views that convey a state, such as an empty one.
 */
sealed class FullPageStateView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    /**
     * Starts false without touching visibility, so until it is first assigned it may disagree with
     * what is shown.
     */
    var isVisible: Boolean = false
        set(value) {
            field = value
            visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    init {
        isFillViewport = true
        clipChildren = false
        layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }
}
