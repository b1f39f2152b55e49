/*
 * Wraps the ads SDK in one process-wide object. init starts the SDK and wires up its init, user-id
 * and consent listeners, then passes it a list of content URLs. After a successful init, a revenue
 * listener turns each revenue report into an analytics "ad_impression" event. Interstitials go
 * through one shared controller: preloadInterstitial initializes it with an activity and starts a
 * load, and showInterstitial uses it afterwards. A dismissed or unshown ad starts a new load, so a
 * later trigger has an ad ready.
 */
package com.fenbelio.mobile.engine.ads.banner

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.BrireNoUidListener
import ai.brireno.medialabads2.SdkInitListener
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.analytics.AdRevenueListener
import ai.brireno.medialabads2.interstitials.BrireNoInterstitial

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.ads.gdpr.ConsentManager
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

private const val KEY_UID = "data_uid"

private const val TAG = "ImgurAdsProvider"

/**
 * A singleton object that provides the current ads integration.
 */
object ImgurAdsProvider : KoinComponent {
    /**
     * Set by the SDK init callbacks in init: true after success, false after failure, and false
     * until either one arrives.
     */
    var isInitialized = false

    /**
     * Created on first access; preloadInterstitial and showInterstitial both use this single
     * controller.
     */
    private val interstitialController: BrireNoInterstitial by lazy {
        BrireNoInterstitial()
    }

    /**
     * Initializes the shared controller with this activity and a listener that only logs, then
     * requests the first ad as soon as initialize returns.
     */
    fun preloadInterstitial(activity: Activity) {
        interstitialController.initialize(
            activity,
            object : BrireNoInterstitial.InterstitialListener {
                override fun onAdDisplayFailed(errorCode: Int) {
                    Timber.tag(TAG).e("Interstitial failed to display with error code: $errorCode")
                }

                override fun onInterstitialClicked() {
                    Timber.tag(TAG).d("Interstitial clicked")
                }

                override fun onInterstitialDismissed() {
                    Timber.tag(TAG).d("Interstitial dismissed")
                    // Loads a new ad after each dismissal so the next showInterstitial has one
                    // ready; load and display failures are only logged and are not retried.
                    interstitialController.loadAd()
                }

                override fun onInterstitialDisplayed() {
                    Timber.tag(TAG).d("Interstitial displayed")
                }

                override fun onLoadFailed(errorCode: Int) {
                    Timber.tag(TAG).e("Interstitial failed to load with error code: $errorCode")
                }

                override fun onLoadSucceeded() {
                    Timber.tag(TAG).d("Interstitial loaded")
                }
            }
        ).also {
            interstitialController.loadAd()
        }
    }

    /**
     * The trigger's action string is passed to showAd; when it returns false, a load is requested
     * so a later trigger can succeed.
     */
    fun showInterstitial(trigger: TriggerAction) {
        val result = interstitialController.showAd(trigger.action)
        if (!result) {
            interstitialController.loadAd()
        }
    }

    fun init(context: Context) {
        BrireNoAds.getInstance().initialize(
            context = context,
            sdkListener = object : SdkInitListener {
                override fun onDestroyed() {
                    Timber.i("Assembly SDK destroyed")
                }

                override fun onInitFailed(code: Int, message: String?) {
                    ImgurAdsProvider.isInitialized = false
                    Timber.e("Assembly SDK failed to initialize with code: $code and message: $message")
                }

                override fun onInitSucceeded() {
                    ImgurAdsProvider.isInitialized = true
                    Timber.i("Assembly SDK successful initialized")
                    // The revenue listener is added only on success, so revenue is reported only
                    // after a successful init.
                    BrireNoAds.getInstance().addRevenueListener(
                        object : AdRevenueListener {
                            override fun onRevenue(info: AdRevenueInfo) {
                                fireAdImpressionEvent(context.applicationContext, info)
                            }
                        }
                    )
                }
            },
            uidListener = BrireNoUidListener {
                // A null uid is ignored. Otherwise the uid becomes a default Firebase event
                // parameter under KEY_UID, so later events carry it, and it is also handed to the
                // tracker that Koin resolves.
                if (it != null) {
                    val bundle = Bundle().apply {
                        putString(KEY_UID, it)
                    }
                    ImgurApplication.component().firebaseAnalytics()
                        .setDefaultEventParameters(bundle)
                    val dataAnalyticsTracker: DataAnalyticsTracker = get()
                    dataAnalyticsTracker.setAdUID(it)
                }
            },
            consentStatusListener = ConsentManager.consentStatusListener,
            consentCompletionListener = ConsentManager.consentCompletionListener
        )
        // content urls passed to the ads SDK
        BrireNoAds.getInstance()
            .setAppContentUrls(listOf(
                "https://fenbelio.com/",
                "https://fenbelio.com/user/SampleUser",
                "https://fenbelio.com/gallery/sUMrRk8",
                "https://fenbelio.com/t/water",
            )
        )
    }

    /**
     * Sets the id first, then the email; both are passed to the SDK as given, nulls included.
     */
    fun identifyUser(id: String?, email: String?) {
        BrireNoAds.getInstance().setUserId(id).also {
            BrireNoAds.getInstance().setUserEmail(email)
        }
    }

    private fun fireAdImpressionEvent(context: Context, impressionData: AdRevenueInfo) {
        // Create a Bundle to hold the data
        val bundle = Bundle()
        bundle.putString("ad_platform", impressionData.adPlatform)
        bundle.putString("ad_unit_name", impressionData.adUnit)
        bundle.putString("ad_format", impressionData.adFormat)
        bundle.putString("ad_source", impressionData.adSource)
        // A missing revenue value is recorded as 0.0, so the event always carries a numeric value.
        bundle.putDouble("value", impressionData.value ?: 0.0)
        bundle.putString("currency", impressionData.currency)

        // Log the event to Firebase Analytics
        ImgurApplication.component().firebaseAnalytics().logEvent("ad_impression", bundle)
    }
}
