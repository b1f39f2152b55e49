package com.fenbelio.mobile.analytics;

import com.squareup.tape.ObjectQueue;
import com.squareup.tape.TaskQueue;

/**
 * The queue of SendAnalyticsTasks that SendAnalyticsTaskService works through, one at a time.
 */
@Deprecated
public class SendAnalyticsTaskQueue extends TaskQueue<SendAnalyticsTask> {

    public SendAnalyticsTaskQueue(ObjectQueue<SendAnalyticsTask> delegate) {
        super(delegate);
    }
}
