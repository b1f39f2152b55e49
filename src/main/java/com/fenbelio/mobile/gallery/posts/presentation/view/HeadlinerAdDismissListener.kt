/*
 * Forwards the headliner ad view's closed callback to the supplied dismissal lambda and does
 * nothing else.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView

class HeadlinerAdDismissListener internal constructor(
    private val onHeadlinerAdDismissed: () -> Unit
) : HeadlinerAdView.Listener {
    override fun onAdClosed() {
        onHeadlinerAdDismissed()
    }
}
