package com.fenbelio.mobile.common.ui.view.newgrid

/**
 * Bottom margins in dp; the full-width variant uses 16dp instead of none.
 */
private const val DEFAULT_BOTTOM_MARGIN_DP = 0f
private const val FULL_WIDTH_BOTTOM_MARGIN_DP = 16f

private const val CORNER_RADIUS_DP = 3f
