package com.fenbelio.mobile.common.ui.view.newgrid

import com.fenbelio.mobile.common.ui.view.recyclerview.content.BaseContent

/**
 * Base [BaseContent] class for all staggered grid items.
 */
abstract class BaseGridContent<T> : BaseContent<T>() {
    /**
     * When true, the view holder makes the item span every column of the staggered grid.
     */
    open val isFullWidth = false
}
