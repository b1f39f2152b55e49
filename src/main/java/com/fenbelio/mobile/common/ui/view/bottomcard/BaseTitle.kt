package com.fenbelio.mobile.common.ui.view.bottomcard

/**
 * Title header for bottom sheet items
 */
data class BaseTitle(val title: String) : BottomItem()
