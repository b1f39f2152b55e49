package com.fenbelio.mobile.engine.ads.banner.repository

import android.app.Activity
import android.view.View
import com.fenbelio.mobile.engine.ads.banner2.BannerAd

/**
 * Routes each BannerAd.Type to its own loader, and holds no ad state itself.
 */
interface BannerAdRepository {
    /**
     * Preload / initialize an ad in an activity.
     *
     * @param activity The activity in which the ad will be shown.
     */
    fun preloadFeedAd(activity: Activity)

    /**
     * Get the preloaded / initialized ad.
     */
    fun getAdView(adType: BannerAd.Type): View?

    /**
     * Add the view to the friendly obstructions list.
     *
     * @param view The view to mark as obstructing.
     */
    fun addOverlayView(view: View?)

    fun release(adType: BannerAd.Type)
}
