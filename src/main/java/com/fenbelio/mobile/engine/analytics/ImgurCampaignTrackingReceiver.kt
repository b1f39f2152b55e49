/*
 * Wraps Google Analytics' campaign tracking receiver with SafeDK logging and timing. onReceive
 * asks DexBridge whether the analytics SDK is enabled. If it is not, only the base receiver runs;
 * otherwise the instrumented path runs between startMeasure and stopMeasure on StartTimeStats.
 * That path calls the companion helper, which checks the flag again and times the base onReceive
 * through superOnReceive. It then hands the same context and intent to a new z and records the
 * install through LifecycleAnalytics.
 */
package com.fenbelio.mobile.engine.analytics

import android.content.Context
import android.content.Intent
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import f.a.a.z

class ImgurCampaignTrackingReceiver : CampaignTrackingReceiver() {

    /**
     * The constructor signature string keys both the DexBridge call and stopMeasure, so the two
     * strings must stay identical.
     */
    init {
        Logger.d("GooglePlayAnalytics|SafeDK: Execution> Lcom/fenbelio/mobile/engine/analytics/ImgurCampaignTrackingReceiver;-><init>()V")
        val stats = StartTimeStats.getInstance()
        Logger.d("GooglePlayAnalytics|SafeDK: Execution> Lcom/fenbelio/mobile/engine/analytics/ImgurCampaignTrackingReceiver;-><init>()V")
        DexBridge.startMeasureIfSDKEnabled("com.google.android.gms.analytics|Lcom/fenbelio/mobile/engine/analytics/ImgurCampaignTrackingReceiver;-><init>()V")
        stats.stopMeasure("Lcom/fenbelio/mobile/engine/analytics/ImgurCampaignTrackingReceiver;-><init>()V")
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d("GooglePlayAnalytics|SafeDK: Execution> Lcom/fenbelio/mobile/engine/analytics/ImgurCampaignTrackingReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V")
        // With the analytics SDK disabled only the base receiver runs
        if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
            super.onReceive(context, intent)
            return
        }

        val stats = StartTimeStats.getInstance()
        stats.startMeasure(
            "com.google.android.gms.analytics",
            "Lcom/fenbelio/mobile/engine/analytics/ImgurCampaignTrackingReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V"
        )
        // An exception from this call propagates without reaching stopMeasure.
        safedk_ImgurCampaignTrackingReceiver_onReceive_2f268db2fdafef1313383fea4315513a(context, intent)
        stats.stopMeasure("Lcom/fenbelio/mobile/engine/analytics/ImgurCampaignTrackingReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V")
    }

    /**
     * The order is fixed: base receiver, then z, then install tracking. Because it is public, it
     * can be called directly, which skips the SDK check and the outer timing in onReceive.
     */
    fun safedk_ImgurCampaignTrackingReceiver_onReceive_2f268db2fdafef1313383fea4315513a(context: Context, intent: Intent) {
        safedk_CampaignTrackingReceiver_onReceive_08d8c66baaf578baccd8f25299e3898d(this, context, intent)

        z().onReceive(context, intent)

        LifecycleAnalytics.trackInstall()
    }

    /**
     * Lets the companion reach CampaignTrackingReceiver.onReceive, because a super call is only
     * allowed from inside the subclass.
     */
    private fun superOnReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    companion object {
        @JvmStatic
        fun safedk_CampaignTrackingReceiver_onReceive_08d8c66baaf578baccd8f25299e3898d(
            receiver: CampaignTrackingReceiver,
            context: Context,
            intent: Intent
        ) {
            Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/CampaignTrackingReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V")
            // Returning here skips the base receiver entirely. onReceive only gets here after its
            // own check has passed, so this matters for direct callers.
            if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            // The cast below throws ClassCastException for any CampaignTrackingReceiver other than
            // this subclass, although the parameter type accepts one.
            stats.startMeasure(
                "com.google.android.gms.analytics",
                "Lcom/google/android/gms/analytics/CampaignTrackingReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V"
            )
            (receiver as ImgurCampaignTrackingReceiver).superOnReceive(context, intent)
            stats.stopMeasure("Lcom/google/android/gms/analytics/CampaignTrackingReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V")
        }
    }
}
