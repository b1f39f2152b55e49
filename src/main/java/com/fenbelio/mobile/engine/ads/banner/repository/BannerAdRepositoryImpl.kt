/*
 * Sends each banner ad request to one of two loaders, one for sticky ads and one for in-album ads,
 * chosen by ad type. preloadFeedAd hands the activity only to the in-album loader. The sticky
 * loader therefore returns null from getAdView unless its init is called some other way. Overlay
 * views are registered with both loaders, while release clears obstructions only in the loader for
 * the given type.
 */
package com.fenbelio.mobile.engine.ads.banner.repository

import android.app.Activity
import android.view.View
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.engine.ads.banner.loader.BannerAdLoader
import com.fenbelio.mobile.engine.ads.banner2.BannerAd

class BannerAdRepositoryImpl(
    private val stickyAdLoader: BannerAdLoader,
    private val feedAdLoader: BannerAdLoader
) : BannerAdRepository {
    /**
     * Preload or prepare ad.
     *
     * @param activity The activity in which the ad will be shown eg. Main activity.
     * @param type The type of ad that will be shown.
     */
    private fun preloadAd(activity: Activity, type: BannerAd.Type) {
        // Each type initializes only its own loader, so the other loader keeps whatever activity
        // it already had.
        when (type) {
            BannerAd.Type.STICKY -> stickyAdLoader.init(activity)
            BannerAd.Type.IN_ALBUM -> feedAdLoader.init(activity)
        }.exhaustive
    }

    /**
     * Both loaders receive the view, so releasing one type still leaves the view registered with
     * the other loader.
     */
    override fun addOverlayView(view: View?) {
        stickyAdLoader.addObstruction(view)
        feedAdLoader.addObstruction(view)
    }

    override fun getAdView(adType: BannerAd.Type): View? {
        return when (adType) {
            BannerAd.Type.STICKY -> stickyAdLoader.getAd()
            BannerAd.Type.IN_ALBUM -> feedAdLoader.getAd()
        }
    }

    override fun preloadFeedAd(activity: Activity) {
        preloadAd(activity, BannerAd.Type.IN_ALBUM)
    }

    override fun release(adType: BannerAd.Type) {
        when (adType) {
            BannerAd.Type.STICKY -> stickyAdLoader.release()
            BannerAd.Type.IN_ALBUM -> feedAdLoader.release()
        }.exhaustive
    }
}
