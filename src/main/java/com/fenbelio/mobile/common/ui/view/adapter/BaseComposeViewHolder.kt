package com.fenbelio.mobile.common.ui.view.adapter

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * A view holder base built on a ComposeView, which it also passes to BaseViewHolder as the item
 * view.
 */
abstract class BaseComposeViewHolder<T>(
    val composeView: ComposeView
) : BaseViewHolder<T>(composeView) {

    /**
     * The composition is disposed when the view tree lifecycle is destroyed, not on detach.
     */
    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }
}
