/*
 * A SelectionGradientColors subclass whose start and end colors come from two constant hex
 * strings.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import android.graphics.Color

class MostViralSelectionGradient : SelectionGradientColors(
    startGradientColor = Color.parseColor("#66D9AB"),
    endGradientColor = Color.parseColor("#48C988")
)
