/*
 * Loading placeholder for a post tile that never spans full width, with its height fixed once at
 * construction by generateNewHeight.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

import com.fenbelio.mobile.common.ui.view.newgrid.GridPostPlaceholder

class PostPlaceholderContent : TagContent(Type.POST_PLACEHOLDER), GridPostPlaceholder {
    override var isFullWidthPlaceholder: Boolean = false
        private set
    override val desiredHeight: Int = generateNewHeight()
}
