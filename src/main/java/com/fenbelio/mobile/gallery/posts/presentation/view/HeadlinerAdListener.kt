/*
 * Adapts HeadlinerAdView.Listener to a plain callback: closing the ad invokes the dismissal lambda
 * given at construction.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView

/**
 * Listener for Headliner Ad events.
 */
class HeadlinerAdListener internal constructor(
    private val onHeadlinerAdDismissed: () -> Unit
) : HeadlinerAdView.Listener {
    override fun onAdClosed() {
        onHeadlinerAdDismissed()
    }
}
