/*
 * Declares a native ad contract: callers load the ad, add listeners for loaded, error and click
 * events, and finally release it.
 */
package com.fenbelio.mobile.ads.nativead

import android.view.View

interface ImgurNativeAd {

    interface Listener {
        fun onNativeAdLoaded(view: View)
        fun onNativeAdError(message: String)
        fun onNativeAdClicked(ad: Any)
    }

    fun loadAd()
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun release()
}
