/*
 * Sizes and timing for the post filter row, in dp, sp and milliseconds.
 */
package com.fenbelio.mobile.profile

internal const val CONTAINER_HEIGHT_DP = 32

internal const val CROSSFADE_DURATION_MILLIS = 400

internal const val ICON_SIZE_DP = 24

internal const val TEXT_LEFT_PADDING_DP = 8

internal const val FONT_SIZE_SP = 16
