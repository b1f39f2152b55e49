/*
 * Placeholder cell that remembers the URL of the next page to load.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder

data class LoadPageSnackbarPlaceholderContent(val nextPageUrl: String?) :
    SnacksContent(Type.LOAD_PAGE_SNACKBAR_PLACEHOLDER),
    GridPostPlaceholder {
    override val isFullWidthPlaceholder: Boolean = false

    /**
     * The height is drawn once at construction, and because it is declared in the body, equals
     * ignores it and compares only nextPageUrl.
     */
    override val desiredHeight: Int = generateNewHeight()

    override fun generateNewHeight(): Int = super.generateNewHeight()
}
