package com.fenbelio.mobile.analytics;

import timber.log.Timber;

/**
 * Told how each analytics batch that SendAnalyticsIntentService sends fared; it logs the outcome.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void onSendSucceeded() {
        Timber.tag(ImgurAnalytics.ANALYTICS_LOG_TAG).d("batch sent");
    }

    public void onSendFailed() {
        Timber.tag(ImgurAnalytics.ANALYTICS_LOG_TAG).w("batch not sent after its retries");
    }
}
