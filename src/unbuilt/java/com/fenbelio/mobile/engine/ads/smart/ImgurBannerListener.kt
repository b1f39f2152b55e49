/*
 * Gives the Smart banner view callbacks it overrides an empty default body, so implementers
 * override only the events they handle.
 */
package com.fenbelio.mobile.engine.ads.smart

import com.smartadserver.android.library.ui.d
import x6.a_2

interface ImgurBannerListener : d.e {
    override fun onBannerAdLoaded(bannerView: d, adElement: a_2) {}

    override fun onBannerAdFailedToLoad(bannerView: d, e: Exception) {}

    override fun onBannerAdExpanded(bannerView: d) {}

    override fun onBannerAdCollapsed(bannerView: d) {}

    override fun onBannerAdResized(bannerView: d) {}

    override fun onBannerAdClicked(bannerView: d) {}

    override fun onBannerAdClosed(bannerView: d) {}

    /**
     * The video event arrives as a raw Int and is ignored by default.
     */
    override fun onBannerAdVideoEvent(bannerView: d, videoEvent: Int) {}
}
