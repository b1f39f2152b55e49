/*
 * Sets the axis whose ends OnScreenStateScrollListener checks before throttling scans.
 */
package com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate

enum class ScrollDirection {
    VERTICAL,
    HORIZONTAL
}
