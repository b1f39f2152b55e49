package com.fenbelio.mobile.common.ui.view.newgrid

/**
 * Spacing between grid items in dp.
 */
private const val GRID_SPACING_DP = 8f
