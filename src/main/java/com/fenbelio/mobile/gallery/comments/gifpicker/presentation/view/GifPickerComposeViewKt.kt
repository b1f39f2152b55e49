package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import androidx.annotation.VisibleForTesting

private const val DEFAULT_NUMBER_OF_COLUMNS_INT = 2

private const val TRENDING_NUMBER_OF_COLUMNS_INT = 3

// Width / height
private const val MIN_GIF_ASPECT_RATIO_FLOAT = 0.5f

// Width / height
private const val MAX_GIF_ASPECT_RATIO_FLOAT = 3f

// 1:1
private const val FALLBACK_ASPECT_RATIO_FLOAT = 1f

private const val ROUNDED_CORNER_RADIUS_DP_INT = 6

private const val GIF_CATEGORY_STROKE_WIDTH_DP_INT = 2

// When there is no usable width or height, we display a 1:1 card.
@VisibleForTesting
fun safeAspectRatio(width: Int, height: Int): Float {
    // Zero or negative sizes return before the division, so they never yield Infinity or NaN. For
    // example, 1000x200 gives 5 and is capped to 3, and 100x400 gives 0.25 and is raised to 0.5.
    if (width <= 0 || height <= 0) return FALLBACK_ASPECT_RATIO_FLOAT

    // Cap them min and max
    return (width.toFloat() / height.toFloat())
        .coerceIn(MIN_GIF_ASPECT_RATIO_FLOAT, MAX_GIF_ASPECT_RATIO_FLOAT)
}
