/*
 * Loads one native ad through AppLovin MAX and passes the result to a listener supplied by the
 * caller. preloadAd first checks that the SDK is initialized. If it is, it stores the callback,
 * builds a loader for the ad unit named in string resources, attaches the inner listener and
 * starts the load. The inner listener records the loaded ad and forwards it together with the
 * loader. That record lets destroy release the ad before the loader.
 */
package com.fenbelio.mobile.engine.ads.applovin

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.fenbelio.mobile.R
import timber.log.Timber

class AppLovinAdRequest {
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private var callback: AdLoadListener? = null
    private var loadedNativeAd: MaxAd? = null

    fun preloadAd(context: Context, callback: AdLoadListener) {
        val instance = AppLovinSdk.getInstance(context)
        // If the SDK is missing or not yet initialized, onAdLoadFailed is called at once and no
        // loader is created, so a later destroy does nothing.
        if (instance == null || !instance.isInitialized) {
            Timber.v("preloadAd - AppLovinSDK not ready")
            callback.onAdLoadFailed()
            return
        }
        val adUnitId = context.resources.getString(R.string.applovin_native_ad_unit)
        Timber.v("preloadAd for $adUnitId")

        // The callback is stored before loading so the inner listener can reach it; calling
        // preloadAd again replaces both the callback and the loader field.
        this.callback = callback
        nativeAdLoader = MaxNativeAdLoader(adUnitId, context)
        nativeAdLoader.setRevenueListener { ad ->
            Timber.d("Ad revenue paid: " + ad.revenue)
        }
        nativeAdLoader.setNativeAdListener(NativeAdListener())
        nativeAdLoader.loadAd()
    }

    fun destroy() {
        if (::nativeAdLoader.isInitialized) {
            Timber.v("destroy")
            // The loaded ad, if any, is destroyed through its loader before the loader itself.
            loadedNativeAd?.let { nativeAdLoader.destroy(it) }
            nativeAdLoader.destroy()
        }
    }

    interface AdLoadListener {
        fun onAdLoaded(ad: MaxAd, loader: MaxNativeAdLoader)
        fun onAdLoadFailed()
    }

    private inner class NativeAdListener : MaxNativeAdListener() {
        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
            Timber.v("onNativeAdLoaded")
            loadedNativeAd = nativeAd
            // The loader is handed over with the ad, so the caller can render the ad with the
            // loader that produced it.
            callback?.onAdLoaded(nativeAd, nativeAdLoader)
        }

        override fun onNativeAdClicked(nativeAd: MaxAd) {
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            Timber.d("onNativeAdLoadFailed: ${error.message}")
            callback?.onAdLoadFailed()
        }
    }
}
