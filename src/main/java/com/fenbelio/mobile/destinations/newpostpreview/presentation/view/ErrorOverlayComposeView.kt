package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

/**
 * Width given in dp, so it must be converted to pixels before layout use.
 */
private const val OVERLAY_MESSAGE_WIDTH_DP = 256
