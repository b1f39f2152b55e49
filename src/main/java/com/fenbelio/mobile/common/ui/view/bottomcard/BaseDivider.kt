package com.fenbelio.mobile.common.ui.view.bottomcard

/**
 * Divider for bottom sheet item
 */

object BaseDivider : BottomItem()
