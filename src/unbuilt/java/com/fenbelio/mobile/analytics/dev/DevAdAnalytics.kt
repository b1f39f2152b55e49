/*
 * Logs ad lifecycle events to Firebase Analytics. Each track function packs its arguments into a
 * Bundle under fixed keys, then hands it, with the FirebaseAnalytics instance for the application
 * context, to the two wrapper functions at the bottom. Those wrappers ask DexBridge whether the
 * Firebase Analytics SDK is enabled and skip the call when it is not; otherwise they time the real
 * call with StartTimeStats, between startMeasure and stopMeasure. Fetch failures and successful
 * loads share one event name and differ only in the filled flag, while impressions, renderer
 * shutdowns and the circulation count each have their own event.
 */
package com.fenbelio.mobile.analytics.dev

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbelio.mobile.ImgurApplication
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

object DevAdAnalytics {
    private const val AD_PARAM_ID = "internal_name"
    private const val AD_PARAM_FILLED = "filled"
    private const val AD_PARAM_ERROR = "error_code"
    private const val AD_PARAM_TIME_ELAPSED = "time_elapsed"
    private const val AD_PARAM_ADCLASS = "mediator_classname"
    private const val AD_PARAM_CREATIVE_ID = "ad_creative_id"
    private const val AD_TOTAL_CIRCULATION_COUNT = "ad_total_circulation_count"
    private const val AD_PARAM_WEBVIEW_LOCATION = "ad_webview_location"
    private const val AD_PARAM_SHUTDOWN_REASON = "ad_renderer_shutdown_reason"
    private const val AD_PARAM_GROUP_ID = "ad_group_id"
    /**
     * Same key string as AD_PARAM_ID, so the name sent by trackAdImpression and the ad id of the
     * fetch-response events appear under one parameter name.
     */
    private const val AD_PARAM_INTERNAL_NAME = "internal_name"
    private const val AD_PARAM_IS_ATTACHED_TO_PARENT_VIEW = "is_attached_to_parent_view"
    private const val UNKNOWN_AD_ID = "unknown_ad_id"
    private const val AD_RESPONSE_EVENT = "ad_banner_fetchResponse"
    private const val AD_BANNER_IMPRESSION_EVENT = "ad_banner_impression"
    private const val AD_RENDERER_PROCESS_SHUTDOWN_EVENT = "ad_banner_renderer_process_gone"
    private const val AD_BANNER_REPO_STATE_EVENT = "ad_banner_repo_state"

    @JvmStatic
    @JvmOverloads
    fun trackAdFailed(adId: String = UNKNOWN_AD_ID, error: String = "", timeElapsed: Long = 0) {
        val params = Bundle()
        params.putString(AD_PARAM_ID, adId)
        params.putString(AD_PARAM_ERROR, error)
        params.putLong(AD_PARAM_TIME_ELAPSED, timeElapsed)
        // filled=false is what separates this failure from trackAdLoaded, which sends the same
        // event name with filled=true.
        params.putBoolean(AD_PARAM_FILLED, false)

        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(
            safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()),
            AD_RESPONSE_EVENT, params)
    }

    @JvmStatic
    fun trackAdImpression(internalName: String, mediatorClassName: String?, creativeId: String) {
        val params = Bundle()
        params.putString(AD_PARAM_INTERNAL_NAME, internalName)
        // A null mediator class is recorded as "unknown", so the parameter is always present in
        // the impression event.
        params.putString(AD_PARAM_ADCLASS, mediatorClassName ?: "unknown")
        params.putString(AD_PARAM_CREATIVE_ID, creativeId)
        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(
            safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()),
            AD_BANNER_IMPRESSION_EVENT, params)
    }

    @JvmStatic
    @JvmOverloads
    fun trackAdLoaded(adId: String = UNKNOWN_AD_ID, timeElapsed: Long = 0, mediatorClassName: String?) {
        val params = Bundle()
        params.putString(AD_PARAM_ID, adId)
        params.putString(AD_PARAM_ADCLASS, mediatorClassName ?: "unknown")
        params.putLong(AD_PARAM_TIME_ELAPSED, timeElapsed)
        params.putBoolean(AD_PARAM_FILLED, true)

        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(
            safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()),
            AD_RESPONSE_EVENT, params)
    }

    @JvmStatic
    fun trackRendererProcessShutdown(creativeId: String, adGroupId: String, webViewLocation: AdLocation, shutdownReason: RendererShutdownReason) {
        val params = Bundle()
        params.putString(AD_PARAM_CREATIVE_ID, creativeId)
        params.putString(AD_PARAM_GROUP_ID, adGroupId)
        // The enums' value strings are sent, not their constant names, e.g. LOW_MEMORY is logged
        // as "Low Memory".
        params.putString(AD_PARAM_WEBVIEW_LOCATION, webViewLocation.value)
        params.putString(AD_PARAM_SHUTDOWN_REASON, shutdownReason.value)

        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(
            safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()),
            AD_RENDERER_PROCESS_SHUTDOWN_EVENT, params)
    }

    fun trackAdManagement(circulationCount: Int) {
        val params = Bundle()
        params.putInt(AD_TOTAL_CIRCULATION_COUNT, circulationCount)

        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(
            safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()),
            AD_BANNER_REPO_STATE_EVENT, params)
    }

    // SafeDK-instrumented Firebase call; returns null when the Firebase Analytics SDK is disabled
    @JvmStatic
    fun safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(context: Context): FirebaseAnalytics? {
        Logger.d("FirebaseAnalytics|SafeDK: Call> Lcom/google/firebase/analytics/FirebaseAnalytics;->getInstance(Landroid/content/Context;)Lcom/google/firebase/analytics/FirebaseAnalytics;")
        // When the SDK is disabled no instance is created, and every track function passes the
        // null straight on to the logEvent wrapper.
        if (!DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("com.google.firebase.analytics",
            "Lcom/google/firebase/analytics/FirebaseAnalytics;->getInstance(Landroid/content/Context;)Lcom/google/firebase/analytics/FirebaseAnalytics;")
        val analytics = FirebaseAnalytics.getInstance(context)
        stats.stopMeasure("Lcom/google/firebase/analytics/FirebaseAnalytics;->getInstance(Landroid/content/Context;)Lcom/google/firebase/analytics/FirebaseAnalytics;")
        return analytics
    }

    // SafeDK-instrumented Firebase call; skipped when the Firebase Analytics SDK is disabled
    @JvmStatic
    fun safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(analytics: FirebaseAnalytics?, eventName: String, params: Bundle) {
        Logger.d("FirebaseAnalytics|SafeDK: Call> Lcom/google/firebase/analytics/FirebaseAnalytics;->logEvent(Ljava/lang/String;Landroid/os/Bundle;)V")
        // Checked before timing starts, so a disabled SDK starts no StartTimeStats measurement and
        // never reaches the !! below.
        if (!DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            return
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("com.google.firebase.analytics",
            "Lcom/google/firebase/analytics/FirebaseAnalytics;->logEvent(Ljava/lang/String;Landroid/os/Bundle;)V")
        analytics!!.logEvent(eventName, params)
        stats.stopMeasure("Lcom/google/firebase/analytics/FirebaseAnalytics;->logEvent(Ljava/lang/String;Landroid/os/Bundle;)V")
    }

    /**
     * Only one location is defined, so every shutdown event reports the HTML banner web view.
     */
    enum class AdLocation(val value: String) {
        HTMLBANNERWEBVIEW("ImgurHtmlBannerWebView")
    }

    enum class RendererShutdownReason(val value: String) {
        PROCESS_CRASH("Process Crashed"),
        LOW_MEMORY("Low Memory")
    }
}
