package com.fenbelio.mobile.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.fenbelio.mobile.util.GsonConverter;

import d.n.b.FileStorage;
import d.n.b.Storage;
import d.n.b.TaskQueue;

import java.io.File;
import java.io.IOException;

/**
 * Runs a {@code TaskQueue} of {@code SendAnalyticsJobTask}s
 */
@Deprecated
public class SendAnalyticsJobTaskQueue extends TaskQueue<SendAnalyticsJobTask> {
    /**
     * Thirty seconds, written as 30 * 1000 milliseconds.
     */
    private static final int INITIAL_BACKOFF_DELAY_MILLI = 30 * 1000;
    private static final String FILENAME = "send_analytics_task_queue";

    private final Context context;

    /**
     * Tasks are stored through Gson in a file under the app's files directory, so they survive
     * restarts. If the file can't be opened, a RuntimeException is thrown instead of the
     * IOException.
     */
    static SendAnalyticsJobTaskQueue create(Context context, Gson gson) {
        GsonConverter converter = new GsonConverter<>(gson, SendAnalyticsJobTask.class);
        File taskQueueFile = new File(context.getFilesDir(), FILENAME);
        Storage fileStorage;
        try {
            fileStorage = new FileStorage<>(taskQueueFile, converter);
        } catch (IOException e) {
            throw new RuntimeException("Unable to create file queue.", e);
        }
        return new SendAnalyticsJobTaskQueue(fileStorage, context);
    }

    private SendAnalyticsJobTaskQueue(Storage<SendAnalyticsJobTask> storage, Context context) {
        super(storage);
        this.context = context;

        if (size() > 0) {
            processEntry();
        }
    }

    @Override
    public void remove() {
        // Removing from an empty queue is silently ignored instead of being delegated.
        if (size() > 0) {
            super.remove();
        }
    }

    @Override
    public void add(SendAnalyticsJobTask task) {
        super.add(task);
        processEntry();
    }

    private void processEntry() {
        // no-op
    }


}
