/*
 * Placeholder cell that is not full width and has a height fixed once at construction.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder

class SnackbarPlaceholderContent : SnacksContent(Type.SNACKBAR_PLACEHOLDER), GridPostPlaceholder {
    override val isFullWidthPlaceholder: Boolean = false

    /**
     * Each new instance draws its own height through the GridPostPlaceholder implementation.
     */
    override val desiredHeight: Int = generateNewHeight()

    override fun generateNewHeight(): Int = super.generateNewHeight()
}
