package com.fenbelio.mobile.common.ui.view.bottomcard.fragment

/**
 * Sentinel marking an integer setting as not given.
 */
private const val UNDEFINED = -1
/**
 * Float counterpart of UNDEFINED.
 */
private const val UNDEFINED_FLOAT = -1f
