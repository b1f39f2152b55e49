/*
 * Post-sized loading row tied to the page it loads. Its height is fixed at construction, and
 * because that height is outside the constructor, data-class equality compares pageToLoad alone.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder

data class TagLoadingPageContent(val pageToLoad: Int) : TagContent(Type.LOADING_PAGE), GridPostPlaceholder {
    override var isFullWidthPlaceholder: Boolean = false
        private set
    override val desiredHeight = generateNewHeight()
}
