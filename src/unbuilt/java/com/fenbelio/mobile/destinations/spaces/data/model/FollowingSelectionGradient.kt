/*
 * Supplies SelectionGradientColors with fixed start and end colors, which Color.parseColor reads
 * from hex strings at construction.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import android.graphics.Color

class FollowingSelectionGradient : SelectionGradientColors(
    startGradientColor = Color.parseColor("#606BDC"),
    endGradientColor = Color.parseColor("#9A52CD")
)
