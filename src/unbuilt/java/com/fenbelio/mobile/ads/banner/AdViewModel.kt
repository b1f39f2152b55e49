/*
 * Wraps one banner ad of a fixed type: isAdAvailable lazily takes it from the application's banner
 * ad repo, addAdTo attaches its view, and release detaches it and returns it.
 */
package com.fenbelio.mobile.ads.banner

import android.view.ViewGroup
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ads.banner.ImgurBannerAd.ImgurBannerAdType

/**
 * Base wrapper around an ad fetched from the banner ad repo.
 */
open class AdViewModel(
        val adType: ImgurBannerAdType
) {
    var ad: ImgurBannerAd? = null
        private set

    private fun fetchAd() {
        ad = ImgurApplication.component().bannerAdRepo().getAd(adType)
    }

    fun addAdTo(viewGroup: ViewGroup) {
        ad?.adView?.let { adView ->
            viewGroup.addView(adView)
        }
    }

    fun isAdAvailable(): Boolean {
        // Fetches only while no ad is held, so repeated checks reuse one ad.
        if (ad == null) {
            fetchAd()
        }
        return ad?.adView != null
    }

    fun release() {
        ad?.adView?.let {
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(ad?.adView)
            }
        }

        ImgurApplication.component().bannerAdRepo().returnAd(ad)
        // Cleared so that the next availability check fetches again.
        ad = null
    }
}
