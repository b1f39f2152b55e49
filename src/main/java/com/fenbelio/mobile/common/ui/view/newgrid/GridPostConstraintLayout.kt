package com.fenbelio.mobile.common.ui.view.newgrid

private const val ACCOLADE_BORDER_SIZE_DP = 3f

private const val ACCOLADE_HEIGHT_DP = 42f
private const val ACCOLADE_WIDTH_DP = 38f
private const val ACCOLADE_BORDER_CORNER_RADIUS_DP = 3f
/**
 * Negative border size, so the inset is -3dp.
 */
private const val ACCOLADE_INSET_DP = (ACCOLADE_BORDER_SIZE_DP * -1)
private const val ACCOLADE_ICON_PADDING_DP = 3f
