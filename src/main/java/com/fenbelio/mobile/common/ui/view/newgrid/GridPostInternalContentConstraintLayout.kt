/*
 * Declares one file-private constant: a 3 dp corner radius.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

private const val CORNER_RADIUS_DP = 3f
