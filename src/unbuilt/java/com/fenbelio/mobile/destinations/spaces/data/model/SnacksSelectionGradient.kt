/*
 * Passes two constant hex colors, parsed by Color.parseColor into ARGB ints, as this gradient's
 * start and end.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import android.graphics.Color

class SnacksSelectionGradient : SelectionGradientColors(
    startGradientColor = Color.parseColor("#00A4FF"),
    endGradientColor = Color.parseColor("#FF007A")
)
