/*
 * Runs queue-manager work on the looper it is given, so building and sending events happen on that
 * one thread, one message at a time. Message code 0 carries an event in obj to build and queue,
 * and code 1 flushes all pending events.
 */
package com.fenbelio.mobile.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import timber.log.Timber;

/**
 * Handles the event queue
 */
@Deprecated
class AnalyticsHandler extends Handler {
    static final int MSG_GENERATE_EVENT = 0;
    static final int MSG_SEND_ALL_EVENTS = 1;
    private AnalyticsQueueManager queueManager;

    public AnalyticsHandler(Looper looper, AnalyticsQueueManager queueManager) {
        super(looper);
        this.queueManager = queueManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GENERATE_EVENT:
                // The cast relies on obj being an ImgurAnalyticsEvent, which is how
                // ImgurAnalytics.generateEvent posts it.
                queueManager.generateEvent((ImgurAnalyticsEvent) msg.obj);
                break;
            case MSG_SEND_ALL_EVENTS:
                queueManager.sendAllAnalyticsEvents();
                break;
            default:
                // Unknown codes are only logged and otherwise dropped.
                Timber.d("Unknown analytics handler message id");
        }
    }
}
