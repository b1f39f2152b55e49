package com.fenbelio.mobile.common.ui.systemwindowinsets

/**
 * The system window insets of the app window, in pixels.
 */
data class SystemWindowInsets(
    val leftInset: Int = 0,
    val topInset: Int = 0,
    val rightInset: Int = 0,
    val bottomInset: Int = 0,
)
