/*
 * Builds a banner ad view for one ad type when asked. init must be called first to supply the
 * activity; until then getAd returns null. Views passed to addObstruction are attached as friendly
 * obstructions to every view that getAd creates, until release clears them. The stored activity is
 * kept after release.
 */
package com.fenbelio.mobile.engine.ads.banner.loader

import ai.brireno.medialabads2.banners.BrireNoAdView
import ai.brireno.medialabads2.data.AdSize
import android.app.Activity
import android.view.View
import com.fenbelio.mobile.engine.ads.banner2.BannerAd

class BannerAdLoader(val adType: BannerAd.Type) {
    private var activity: Activity? = null
    private val friendlyObstructions = mutableSetOf<View>()
    /**
     * Sticky ads use the banner size and in-album ads use a medium rectangle; this when must cover
     * every Type entry.
     */
    val size: AdSize = when (adType) {
        BannerAd.Type.STICKY -> AdSize.BANNER
        BannerAd.Type.IN_ALBUM -> AdSize.MEDIUM_RECTANGLE
    }

    private fun clearObstructionList() {
        friendlyObstructions.clear()
    }

    fun addObstruction(view: View?) {
        view?.let { friendlyObstructions.add(it) }
    }

    fun getAd(): View? {
        val myActivity = activity ?: return null
        val adView = BrireNoAdView(myActivity)
        adView.initialize(adType.adUnit, size)
        friendlyObstructions.forEach { adView.addFriendlyObstruction(it) }

        // A new view is built on each call, and it is returned only if showing a preloaded ad
        // succeeds.
        return if (adView.showPreloadedAd()) {
            adView
        } else {
            null
        }
    }

    fun init(activity: Activity) {
        this.activity = activity
    }

    fun release() {
        clearObstructionList()
    }
}
