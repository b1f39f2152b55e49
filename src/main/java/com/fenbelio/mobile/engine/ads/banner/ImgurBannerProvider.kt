/*
 * Starts the BrireNo ads SDK and feeds the SDK's data into analytics. init passes listeners for
 * start-up, user id and consent. On success it sets isInitialized and registers a revenue listener
 * that logs each revenue report as a Firebase "ad_impression" event. Each non-null ad user id
 * becomes a default Firebase event parameter and goes to the analytics tracker. Right after the
 * initialize call, and without waiting for its result, init gives the SDK a fixed list of content
 * URLs.
 */
package com.fenbelio.mobile.engine.ads.banner

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.BrireNoUidListener
import ai.brireno.medialabads2.SdkInitListener
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.analytics.AdRevenueListener
import android.content.Context
import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.ads.gdpr.ConsentManager
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import timber.log.Timber
import org.koin.core.component.KoinComponent

/**
 * Name of the default Firebase event parameter that carries the ad user id.
 */
private const val KEY_UID = "data_uid"

object ImgurBannerProvider : KoinComponent {
    /**
     * Changed only by the start-up listener: true after success, false after failure, and false
     * until the SDK reports back.
     */
    var isInitialized = false

    fun init(context: Context) {
        BrireNoAds.getInstance().initialize(
            context,
            false,
            sdkListener = object : SdkInitListener {
                override fun onInitSucceeded() {
                    isInitialized = true
                    Timber.i("Assembly SDK successful initialized")
                    // The revenue listener is added only when start-up succeeds.
                    BrireNoAds.getInstance().addRevenueListener(object : AdRevenueListener {
                        override fun onRevenue(info: AdRevenueInfo) {
                            fireAdImpressionEvent(context.applicationContext, info)
                        }
                    })
                }

                override fun onInitFailed(errorCode: Int, errorMessage: String?) {
                    isInitialized = false
                    Timber.e("Assembly SDK failed to initialize with code: $errorCode and message: $errorMessage")
                }

                override fun onDestroyed() {
                    Timber.i("Assembly SDK destroyed")
                }
            },
            uidListener = BrireNoUidListener { id ->
                if (id != null) {
                    val properties = Bundle().apply {
                        putString(KEY_UID, id)
                    }
                    ImgurApplication.component().firebaseAnalytics().setDefaultEventParameters(properties)
                    // The tracker is looked up from Koin each time an id arrives.
                    getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).setAdUID(id)
                }
            },
            consentStatusListener = ConsentManager.consentStatusListener,
            consentCompletionListener = ConsentManager.consentCompletionListener
        )
        BrireNoAds.getInstance().setAppContentUrls(
            listOf(
                "https://pictures.example/",
                "https://pictures.example/user/sampleuser",
                "https://pictures.example/gallery/abc1234",
                "https://pictures.example/t/water"
            )
        )
    }

    private fun fireAdImpressionEvent(context: Context, impressionData: AdRevenueInfo) {
        val params = Bundle().apply {
            putString("ad_platform", impressionData.adPlatform)
            putString("ad_unit_name", impressionData.adUnit)
            putString("ad_format", impressionData.adFormat)
            putString("ad_source", impressionData.adSource)
            // A missing revenue value is sent as 0.0, so the event always carries a number.
            putDouble("value", impressionData.value ?: 0.0)
            putString("currency", impressionData.currency)
        }
        ImgurApplication.component().firebaseAnalytics().logEvent("ad_impression", params)
    }

    /**
     * Both values may be null and are passed to the SDK unchanged.
     */
    fun identifyUser(id: String?, email: String?) {
        BrireNoAds.getInstance().run {
            setUserId(id)
            setUserEmail(email)
        }
    }
}
