/*
 * Another fixed SelectionGradientColors pair; both hex strings are parsed again each time an
 * instance is created.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import android.graphics.Color

class TagSelectionGradient : SelectionGradientColors(
    startGradientColor = Color.parseColor("#FCAA3C"),
    endGradientColor = Color.parseColor("#DC16AD")
)
