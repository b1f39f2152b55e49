/*
 * Persists upload tasks in a first-in-first-out queue stored in a file under the app's files
 * directory, serialising each task through a Gson-based converter for the abstract task type. An
 * instance comes from create, is used through add, peek, remove and size, and is released with
 * closeFileObjectQueue, after which it does nothing. These methods log I/O errors instead of
 * throwing them, so callers see an empty or unchanged queue.
 */
package com.fenbelio.mobile.creation.upload;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.AbstractClassGsonConverter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.squareup.tape2.ObjectQueue;
import com.squareup.tape2.QueueFile;

import timber.log.Timber;

public class UploadTaskQueue {

    private static final String FILENAME = "upload_task_queue";

    @Nullable
    private ObjectQueue<BaseUploadTask> fileObjectQueue;

    private UploadTaskQueue(@Nullable ObjectQueue<BaseUploadTask> queue) {
        if (queue != null) {
            this.fileObjectQueue = queue;
        }
    }

    /**
     * Synchronized on the class, so concurrent callers open the file one at a time, though each
     * call still returns its own handle on the same file.
     */
    public static synchronized UploadTaskQueue create(Context context, Gson gson) {

        ObjectQueue<BaseUploadTask> fileObjectQueue = null;
        AbstractClassGsonConverter<BaseUploadTask> converter = new AbstractClassGsonConverter<>(gson);
        File file = new File(context.getFilesDir(), FILENAME);

        try {
            fileObjectQueue = ObjectQueue.create(new QueueFile.Builder(file).build(), converter);
        } catch (IOException e) {
            // An open failure is rethrown unchecked, so create never returns an instance that
            // holds no queue.
            throw new RuntimeException("Unable to create file queue.", e);
        }

        return new UploadTaskQueue(fileObjectQueue);
    }

    @WorkerThread
    public static boolean isTaskQueueEmpty() throws IOException {
        // Opens its own short-lived handle with a default Gson, and the finally block releases it
        // even if peek throws.
        UploadTaskQueue taskQueue = UploadTaskQueue.create(ImgurApplication.getInstance(), new GsonBuilder().create());
        try {
            return taskQueue.fileObjectQueue == null || taskQueue.fileObjectQueue.peek() == null;
        } finally {
            taskQueue.closeFileObjectQueue();
        }
    }

    public void add(BaseUploadTask task) {
        try {
            if (fileObjectQueue != null) {
                fileObjectQueue.add(task);
            }
        } catch (IOException e) {
            // When the write fails, the task is not queued and the failure is reported as an
            // unsuccessful delayed_upload event.
            Map<String, Object> params = new HashMap<>();
            params.put("success", false);
            params.put("message", e.getLocalizedMessage());
            ImgurApplication.component().events().logCustom("delayed_upload", params);
            Timber.e(e, "Error uploading delayed items and confirming uploads");
        }
    }

    public void closeFileObjectQueue() {
        if (fileObjectQueue != null) {
            try {
                fileObjectQueue.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field makes later add and remove calls no-ops, peek return null and
            // size return 0.
            fileObjectQueue = null;
        }
    }

    public BaseUploadTask peek() {
        BaseUploadTask task = null;
        try {
            if (fileObjectQueue != null) {
                task = fileObjectQueue.peek();
            }
        } catch (IOException e) {
            // A read error is reported the same way as an empty queue.
            task = null;
        }
        return task;
    }

    public void remove() {
        try {
            if (fileObjectQueue != null) {
                fileObjectQueue.remove();
            }
        } catch (IOException e) {
            ImgurApplication.component().crashlytics().logException(e);
            Timber.e(e, "Error removing object from file queue!");
        }
    }

    public int size() {
        if (fileObjectQueue == null)
            return 0;
        return fileObjectQueue.size();
    }
}
