/*
 * Handles each campaign broadcast in order: first the Google Analytics base receiver, then a new z
 * instance with the same arguments, then LifecycleAnalytics.trackInstall().
 */
package com.fenbelio.mobile.analytics

import android.content.Context
import android.content.Intent

import com.google.android.gms.analytics.CampaignTrackingReceiver

import f.a.a.z

class ImgurCampaignTrackingReceiver : CampaignTrackingReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        z().onReceive(context, intent)
        LifecycleAnalytics.trackInstall()
    }
}
