package com.fenbelio.mobile.engine.analytics.dev

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbelio.mobile.ImgurApplication

/**
 * Dev specific analytics tracking for ads.
 */
object DevAdAnalytics {

    /**
     * Default adId when callers pass none. It is logged under internal_name just like a real id.
     */
    private const val UNKNOWN_AD_ID = "unknown_ad_id"

    // events
    private const val AD_RESPONSE_EVENT = "ad_banner_fetchResponse"
    private const val AD_BANNER_IMPRESSION_EVENT = "ad_banner_impression"
    private const val AD_RENDERER_PROCESS_SHUTDOWN_EVENT = "ad_banner_renderer_process_gone"
    private const val AD_BANNER_REPO_STATE_EVENT = "ad_banner_repo_state"

    // params
    private const val AD_PARAM_GROUP_ID = "ad_group_id"
    private const val AD_PARAM_CREATIVE_ID = "ad_creative_id"
    private const val AD_PARAM_ID = "internal_name"
    private const val AD_PARAM_INTERNAL_NAME = "internal_name"
    private const val AD_PARAM_FILLED = "filled"
    private const val AD_PARAM_ERROR = "error_code"
    private const val AD_PARAM_TIME_ELAPSED = "time_elapsed"
    private const val AD_PARAM_ADCLASS = "mediator_classname"
    private const val AD_PARAM_IS_ATTACHED_TO_PARENT_VIEW = "is_attached_to_parent_view"
    private const val AD_PARAM_WEBVIEW_LOCATION = "ad_webview_location"
    private const val AD_PARAM_SHUTDOWN_REASON = "ad_renderer_shutdown_reason"
    private const val AD_TOTAL_CIRCULATION_COUNT = "ad_total_circulation_count"

    /**
     * Helper method to track when an ad fails to load
     *
     * @param adId Id of the ad
     * @param error Error code of the failure
     * @param timeElapsed Time elapsed before the failure
     */
    @JvmStatic
    @JvmOverloads
    fun trackAdFailed(
        adId: String = UNKNOWN_AD_ID,
        error: String = "",
        timeElapsed: Long = 0L
    ) {
        // Failures share the fetch-response event with successful loads, and filled=false is what
        // tells them apart. An omitted error is logged as an empty string, and an omitted elapsed
        // time as 0.
        val bundle = Bundle().apply {
            putString(AD_PARAM_INTERNAL_NAME, adId)
            putString(AD_PARAM_ERROR, error)
            putLong(AD_PARAM_TIME_ELAPSED, timeElapsed)
            putBoolean(AD_PARAM_FILLED, false)
        }

        FirebaseAnalytics
            .getInstance(ImgurApplication.getAppContext())
            .logEvent(AD_RESPONSE_EVENT, bundle)
    }

    /**
     * Helper method to track when an ad successfully shows
     *
     * @param internalName
     * @param mediatorClassname
     * @param creativeId
     */
    @JvmStatic
    fun trackAdImpression(
        internalName: String,
        mediatorClassname: String?,
        creativeId: String
    ) {
        val bundle = Bundle().apply {
            putString(AD_PARAM_INTERNAL_NAME, internalName)
            // A null mediator class is logged as the literal "unknown" rather than left out, so
            // the parameter is always present.
            putString(AD_PARAM_ADCLASS, mediatorClassname ?: "unknown")
            putString(AD_PARAM_CREATIVE_ID, creativeId)
        }

        FirebaseAnalytics
            .getInstance(ImgurApplication.getAppContext())
            .logEvent(AD_BANNER_IMPRESSION_EVENT, bundle)
    }

    /**
     * Helper method to track when an ad successfully loads
     *
     * @param adId Id of the ad
     * @param timeElapsed Time it takes for the ad to fetch
     * @param mediatorClassname Name of the ad provider
     */
    @JvmStatic
    @JvmOverloads
    fun trackAdLoaded(
        adId: String = UNKNOWN_AD_ID,
        timeElapsed: Long = 0L,
        mediatorClassname: String?
    ) {
        // Same event as trackAdFailed but with filled=true. mediatorClassname has no default, so
        // every generated overload still takes it.
        val bundle = Bundle().apply {
            putString(AD_PARAM_INTERNAL_NAME, adId)
            putString(AD_PARAM_ADCLASS, mediatorClassname ?: "unknown")
            putLong(AD_PARAM_TIME_ELAPSED, timeElapsed)
            putBoolean(AD_PARAM_FILLED, true)
        }

        FirebaseAnalytics
            .getInstance(ImgurApplication.getAppContext())
            .logEvent(AD_RESPONSE_EVENT, bundle)
    }

    /**
     * Unlike the other helpers, this event carries no ad id, only the total circulation count.
     */
    fun trackAdManagement(circulationCount: Int) {
        val bundle = Bundle().apply {
            putInt(AD_TOTAL_CIRCULATION_COUNT, circulationCount)
        }

        FirebaseAnalytics
            .getInstance(ImgurApplication.getAppContext())
            .logEvent(AD_BANNER_REPO_STATE_EVENT, bundle)
    }
}
