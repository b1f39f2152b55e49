/*
 * Decides whether AppLovin native ads may fill insertable slots, loads them, and hands each result
 * back through AdInsertionListener. maybeEnableInsertableAds sets isEnabled from the feature flag
 * and remote settings, and disableAds clears it. AdPostManager checks isEnabled before it calls
 * loadAd, and its listener chooses the insertion position.
 */
package com.fenbelio.mobile.newpostdetail.fullpagead

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.ads.applovin.AppLovinAdRequest
import com.fenbelio.mobile.engine.configuration.Config
import timber.log.Timber

open class PageBannerAdManager(
    private val adInsertionListener: AdPostManager.AdInsertionListener
) {
    /**
     * Written only by disableAds and maybeEnableInsertableAds.
     */
    var isEnabled = false
    private val appLovinAdRequest = AppLovinAdRequest()

    fun disableAds() {
        isEnabled = false
    }

    /**
     * The getter reads the flag on each access instead of caching it.
     */
    protected open val isInsertableAdEnabled: Boolean
        get() = AdsFeatureFlags.isInsertableAdEnabled()

    // Enable/disable ads
    fun maybeEnableInsertableAds() {
        if (isInsertableAdEnabled) {
            val config = ImgurApplication.component().config()[Config.INSERTABLE_AD_SETTINGS].value
            // Settings count as valid only with a positive frequency and a non-negative initial
            // offset, so a frequency of 0 leaves ads disabled.
            val isEnabled = config.frequency > 0 && config.initialOffset >= 0
            if (isEnabled) {
                Timber.d("Insertable Ads: Firebase Config: $config")
            } else {
                Timber.w("Insertable Ads: Invalid settings: $config")
            }
            this.isEnabled = isEnabled
        } else {
            isEnabled = false
        }
    }

    /**
     * Loads an ad for the expected position.
     */
    fun loadAd(expectedNextAdPos: Int, context: Context) {
        insertAdInto(expectedNextAdPos, context)
    }

    /**
     * Preloads an AppLovin ad and hands it to the listener for insertion.
     */
    private fun insertAdInto(expectedNextAdPos: Int, context: Context) {
        Timber.d("Interstitial Ad: AppLovin provider to load ad at $expectedNextAdPos")
        // Skips the request if insertable ads are turned off.
        if (AdsFeatureFlags.isInsertableAdEnabled()) {

            // On failure the listener clears AdPostManager's expected position, so a later swipe
            // can schedule another load.
            appLovinAdRequest.preloadAd(context, object : AppLovinAdRequest.AdLoadListener {
                override fun onAdLoaded(ad: MaxAd, loader: MaxNativeAdLoader) {
                    adInsertionListener.addAppLovinAdPost(context, ad, loader)
                }

                override fun onAdLoadFailed() {
                    adInsertionListener.onAdFailed()
                }
            })
        }
    }

    fun onDestroy() {
        // AdPostManager.onDestroy calls this after its final eligible tracking.
        appLovinAdRequest.destroy()
    }
}
