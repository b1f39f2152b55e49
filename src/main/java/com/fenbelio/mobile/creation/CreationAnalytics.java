package com.fenbelio.mobile.creation;

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;

import org.koin.java.KoinJavaComponent;

/**
 * The older creation screens' analytics events, logged through the app's analytics tracker.
 */
public final class CreationAnalytics {

    private CreationAnalytics() {
    }

    /** The gallery roll was opened from the camera screen. */
    public static void generateAnalyticsEventUploadTapGallRoll() {
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("uploadTapGallRoll");
    }
}
