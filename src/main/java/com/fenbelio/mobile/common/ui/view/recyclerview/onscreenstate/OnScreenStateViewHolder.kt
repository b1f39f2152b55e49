package com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate

import android.view.View

/**
 * Visibility callbacks, all no-ops by default; a null target view makes the listener measure
 * itemView.
 */
interface OnScreenStateViewHolder {
    fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {}

    fun onScrolledOffScreen(isUserInitiated: Boolean) {}

    fun getPartialVisibilityTargetView(): View? {
        return null
    }
}
