package com.fenbelio.mobile.common.ui.view.bottombar

/**
 * Vertical gap kept between a snackbar and the bottom bar, in dp.
 */
private const val SPACE_BETWEEN_SNACKBAR_AND_BOTTOM_BAR_DP = 8f
