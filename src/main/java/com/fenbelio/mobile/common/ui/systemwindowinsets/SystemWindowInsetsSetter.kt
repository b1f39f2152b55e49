package com.fenbelio.mobile.common.ui.systemwindowinsets

/**
 * Write side of the window insets, for the activity that receives them from the window.
 */
interface SystemWindowInsetsSetter {
    fun setSystemWindowInsets(insets: SystemWindowInsets)
}
