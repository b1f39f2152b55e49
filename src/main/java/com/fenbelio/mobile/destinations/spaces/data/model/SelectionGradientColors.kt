package com.fenbelio.mobile.destinations.spaces.data.model

import androidx.annotation.ColorInt

/**
 * Holds the gradient color information for a selection
 * start/end colors used to draw the gradient
 */
data class SelectionGradientColors(
    @ColorInt val startColor: Int,
    @ColorInt val endColor: Int
)
