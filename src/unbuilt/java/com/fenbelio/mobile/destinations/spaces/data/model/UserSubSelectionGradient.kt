/*
 * Start and end colors for SelectionGradientColors, parsed from constant hex strings by
 * Color.parseColor.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import android.graphics.Color

class UserSubSelectionGradient : SelectionGradientColors(
    startGradientColor = Color.parseColor("#14FAD4"),
    endGradientColor = Color.parseColor("#8F02E5")
)
