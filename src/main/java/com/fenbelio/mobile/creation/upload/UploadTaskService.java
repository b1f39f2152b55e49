package com.fenbelio.mobile.creation.upload;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.database.sqlite.SQLiteDatabase;
import com.squareup.sqlbrite3.BriteDatabase;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.upload.events.AddImageUploadsEvent;
import com.fenbelio.mobile.creation.upload.events.ClaimImagesEvent;
import com.fenbelio.mobile.creation.upload.events.ConfirmUploadEvent;
import com.fenbelio.mobile.creation.upload.events.CreateAlbumEvent;
import com.fenbelio.mobile.creation.upload.events.DeleteUploadedImagesEvent;
import com.fenbelio.mobile.creation.upload.events.ShowSuccessNotificationEvent;
import com.fenbelio.mobile.creation.upload.events.SubmitToGalleryEvent;
import com.fenbelio.mobile.creation.upload.events.UpdateImageDetailsEvent;
import com.fenbelio.mobile.creation.upload.notification.UploadNotificationHelper;
import com.fenbelio.mobile.creation.upload.tasks.ClaimImagesTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.CreateAlbumTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.DeleteImagesTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.ShowSuccessNotificationTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.SubmitToGalleryTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.TrimVideoTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.UpdateImageDetailsTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.UploadConfirmedTapeTask;
import com.fenbelio.mobile.creation.upload.tasks.UploadImageTapeTask;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.squareup.otto.Subscribe;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import timber.log.Timber;

public class UploadTaskService extends Service implements UploadTaskCallback {

    public static class UploadFailureEvent {
        public String localAlbumId;
        public UploadFailureType failureType;
        public UploadFailureEvent(String localAlbumId, UploadFailureType failureType) {
            this.localAlbumId = localAlbumId;
            this.failureType = failureType;
        }
    }

    private static String TAG = "Upload: %s";

    private static final String ACTION_START_WITH_FOREGROUND = UploadTaskService.class.getCanonicalName() + "ACTION_START_WITH_FOREGROUND";
    private static final String ACTION_CANCEL_POST = UploadTaskService.class.getCanonicalName() + "ACTION_CANCEL_POST";
    private static final String ACTION_RETRY_TASK = UploadTaskService.class.getCanonicalName() + "ACTION_RETRY_TASK";

    private static final String EXTRA_LOCAL_ALBUM_ID = UploadTaskService.class.getCanonicalName() + "EXTRA_LOCAL_ALBUM_ID";

    private UploadTaskQueue taskQueue;

    private String currentLocalAlbumId;

    private boolean isForegrounded;
    private boolean isBound;
    private boolean isRunning;
    private Disposable imageUploadDisposables;
    private Disposable timerDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        BusProvider.register(this);
        isBound = false;
        // Opens the on-disk queue for the service's lifetime. It is closed in onDestroy(), and an
        // open failure throws from here.
        taskQueue = UploadTaskQueue.create(this, new GsonBuilder().create());
        currentLocalAlbumId = UploadUtils.getCurrentLocalAlbumId();
        Timber.d(TAG, "\tUpload service onCreate()");
    }

    @Override
    public void onDestroy() {
        BusProvider.unregister(this);
        Timber.d(TAG, "\tUpload service onDestroy()");
        RxUtils.safeDispose(timerDisposable);
        taskQueue.closeFileObjectQueue();
        RxUtils.safeDispose(imageUploadDisposables);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Disposing the timer cancels a pending shutdown check while a client is bound.
        isBound = true;
        RxUtils.safeDispose(timerDisposable);
        Timber.d(TAG, "\tUpload service onBind()");
        return new Messenger(new Handler()).getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isBound = false;
        RxUtils.safeDispose(timerDisposable);
        Timber.d(TAG, "\tUpload service onUnbind()");
        // With no client bound, a delayed check decides whether to stop or to go foreground.
        checkForShutdownOrForeground();
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // for the logs, print service state
        Timber.d(TAG, "\tUpload service onStartCommand()");
        if (intent != null && intent.getAction() != null) {
            final String action = intent.getAction();
            // Cancel action from foreground notification tap
            if (action.contentEquals(ACTION_CANCEL_POST)) {
                if (taskQueue.peek() != null) {
                    cancelAndRemoveAllPosts();
                }
                // A cancel request does not go on to execute the next task.
                return 1;
            }
            // Retry activity from failed notification
            if (action.contentEquals(ACTION_RETRY_TASK) || action.contentEquals(ACTION_START_WITH_FOREGROUND)) {
                isForegrounded = true;
                UploadNotificationHelper.showDefaultForegroundNotification(this, currentLocalAlbumId);
            }
        }
        executeNext();
        return Service.START_STICKY;
    }

    // --------------------
    // Event buses
    // --------------------

    /**
     * Event handler, enqueues new task to claim
     * 
     * @param event
     *            event indicating new request to claim related images
     */
    @Subscribe
    public void onClaimImagesEvent(ClaimImagesEvent event) {
        taskQueue.add(new ClaimImagesTapeTask(event.localAlbumId));
        executeNext();
    }

    /**
     * Event handler, enqueues new task to request album creation
     * 
     * @param event
     *            event representing "create album" task with metadata describing album
     */
    @Subscribe
    public void onCreateAlbumEvent(CreateAlbumEvent event) {
        taskQueue.add(new CreateAlbumTapeTask(event.albumId, event.isHidden, event.title));
        executeNext();
    }

    /**
     * Event handler, enqueues new task to delete images already uploaded from post request
     * 
     * @param event
     *            event indicating that uploaded images should be deleted
     */
    @Subscribe
    public void onDeleteImagesEvent(DeleteUploadedImagesEvent event) {
        taskQueue.add(new DeleteImagesTapeTask(event.localAlbumId));
        // If we are currently running a task for the same local album, cancel it.
        if (isRunning && taskQueue.peek() != null && taskQueue.peek().getLocalAlbumId().equals(event.localAlbumId)) {
            taskQueue.peek().cancelTask();
        }
        executeNext();
    }

    /**
     * Event handler, enqueues new task to show success notification
     * 
     * @param event
     *            indicating need to show success notification
     */
    @Subscribe
    public void onShowSuccessNotification(ShowSuccessNotificationEvent event) {
        // Only enqueued. It runs when the next executeNext() call reaches it.
        taskQueue.add(new ShowSuccessNotificationTapeTask(event.localAlbumId, event.imageHash, event.isAnonymous,
                event.isGalleryPost));
    }

    /**
     * Event handler for submitting post to gallery
     * 
     * @param event
     *            indicating need to submit post to gallery
     */
    @Subscribe
    public void onSubmitToGalleryEvent(SubmitToGalleryEvent event) {
        taskQueue.add(new SubmitToGalleryTapeTask(event.postTitle, event.postTags, event.isMature, event.localAlbumId));
        executeNext();
    }

    /**
     * Event handler, enqueues new task to save image metadata
     * 
     * @param event
     *            indicating that image metadata should be saved
     */
    @Subscribe
    public void onUpdateImageDetailsEvent(UpdateImageDetailsEvent event) {
        taskQueue.add(new UpdateImageDetailsTapeTask(event.dbId, event.imageHash, event.deleteHash, event.title,
                event.description, event.localAlbumId));
        executeNext();
    }

    /**
     * Event handler for confirmation that a single post has been completed and should be uploaded & posted to the
     * server. This will convert into a single {@link UploadConfirmedTapeTask} task.
     * <p>
     * This also looks for and attempts to upload any delayed upload images for the given local album.
     * 
     * @param event
     *            confirmation event with title/tags
     */
    @Subscribe
    public void onUploadConfirmedEvent(ConfirmUploadEvent event) {
        // Find any previously unfinished uploads and re-add to queue.
        UploadObservables.getDelayedUploadsForLocalAlbumId(event.albumId)
                .flatMapIterable(delayedUploadImageIds -> delayedUploadImageIds)
                .doOnNext(imageId ->  taskQueue.add(new TrimVideoTapeTask(imageId, event.albumId)))
                .doOnNext(imageId ->  taskQueue.add(new UploadImageTapeTask(imageId, event.albumId)))
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(@NonNull String imageId) {
                        // no-op, results added to queue &
                        // shouldn't be emitting anything.
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("success", false);
                        params.put("message", e.getLocalizedMessage());
                        ImgurApplication.component().events().logCustom("delayed_upload", params);
                        ImgurApplication.component().crashlytics().logException(e);
                        Timber.e(e, "Error uploading delayed items and confirming uploads");
                    }

                    @Override
                    public void onComplete() {
                        Map<String, Object> params = new HashMap<>();
                        params.put("success", true);
                        ImgurApplication.component().events().logCustom("delayed_upload", params);
                        // Add confirm upload task to commit the post
                        taskQueue.add(new UploadConfirmedTapeTask(event.albumId, event.postTitle, event.postTags, event.isAnonymous,
                                event.isGalleryPost, event.isMature));
                        executeNext();
                    }
                });
    }

    /**
     * Event handler, enqueues new tasks for uploading the new images of an album.
     * 
     * @param event
     *            event with the album id of the uploaded images
     */
    @Subscribe
    public void onAddImageUploadsEvent(final AddImageUploadsEvent event) {
        imageUploadDisposables = UploadObservables.getNewImageUploadsForLocalAlbumId(event.albumId)
                .flatMap(uploadImageIds -> {
                    ArrayList<UploadImageTapeTask> imageTasks = new ArrayList<>();
                    for (String uploadImageId : uploadImageIds) {
                        Timber.d(TAG, "add new upload image task");
                        imageTasks.add(new UploadImageTapeTask(uploadImageId, event.albumId));
                    }
                    return Observable.just(imageTasks);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tasks -> {
                            for (UploadImageTapeTask task : tasks) {
                                taskQueue.add(task);
                            }
                            executeNext();
                        },
                        e -> Timber.e(TAG, e.getLocalizedMessage()));
    }

    // ------------------------
    //  Task callbacks
    // ------------------------

    @Override
    public void onTaskSuccess(BaseUploadTask.UploadTaskType taskType) {
        try {
            if (taskQueue.peek() != null) {
                Timber.d("Upload: %s completed successfully (%d tasks left)", taskQueue.peek().getClass().getSimpleName(),
                        taskQueue.size() - 1);
                // Removes the task that just finished, which is the head. The logged count (size -
                // 1) is what remains after removal.
                taskQueue.remove();
            }
            isRunning = false;
            executeNext();
        } catch (Exception e) {
            // Any exception while advancing the queue becomes a fatal error, which clears the
            // queue.
            onFatalError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onTaskFailure(BaseUploadTask.UploadTaskType taskType, UploadFailureType failureType) {
        onTaskFailure(taskType, null, failureType);
    }

    @Override
    public void onTaskFailure(BaseUploadTask.UploadTaskType taskType, @Nullable String errorMessage,
            UploadFailureType failureType) {
        // Let any listening views know of this failure.
        BusProvider.getInstance().post(new UploadFailureEvent(currentLocalAlbumId, failureType));
        if (!FeatureUtils.reponseBodyErrorsSupported()) { // kill switch for response body errors
            errorMessage = null;
        }
        try {
            // Cleared before any branch so that executeNext() can start a task again. In the
            // notification branches the failed task stays at the head, and the retry intent runs
            // it again through executeNext().
            isRunning = false;

            BaseUploadTask task = taskQueue.peek();
            if (task != null) {
                Timber.d("Upload: %s failed (%d tasks left)", task.getClass().getSimpleName(),
                      taskQueue.size() - 1);

                // While bound and not foregrounded, a failed image upload just moves on to the next task.
                if (!isForegrounded && isBound && task.getTaskType() == BaseUploadTask.UploadTaskType.UploadImageType) {
                    taskQueue.remove();
                    executeNext();
                    return;
                }
            }
            if (UploadUtils.isCancelled(currentLocalAlbumId)) {
                executeNext();
                return;
            }

            if (UploadFailureType.FATAL == failureType) {
                onFatalError(errorMessage);
            } else if (UploadFailureType.RATE_LIMIT == failureType) {
                isForegrounded = true;
                UploadNotificationHelper.showRateLimitNotification(this, currentLocalAlbumId);
            } else {
                isForegrounded = true;
                UploadNotificationHelper.showRetryForegroundNotification(this, currentLocalAlbumId, errorMessage);
            }
        } catch (Exception e) {
            onFatalError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onTaskProgress(String localAlbumId, int max, int progress, int index) {
        // only update the notification while running in the foreground
        if (isForegrounded) {
            UploadNotificationHelper.showUploadProgress(this, localAlbumId, max, progress, index);
        }
    }

    // --------------------
    // private methods
    // --------------------

    private void cancelAndRemoveAllPosts() {
        // cancelCurrentPost() runs once per removed task, not once per album.
        while (taskQueue.peek() != null) {
            UploadTaskService.this.cancelCurrentPost();
            taskQueue.remove();
        }
    }

    private void cancelCurrentPost() {
        // Cancels only a task that is actually running. A queued task that has not started is just
        // removed by the caller.
        if (isRunning && taskQueue.size() > 0) {
            BaseUploadTask task = taskQueue.peek();
            if (task != null) {
                task.cancelTask();
            }
        }

        UploadUtils.cancelUploads(currentLocalAlbumId);

        // mark unconfirmed uploads for deletion
        UploadObservables.getAllIdsForLocalAlbumId(currentLocalAlbumId)
                .doOnNext(uploadImageIds -> {
                    BriteDatabase db = ImgurApplication.component().briteDatabase();
                    BriteDatabase.Transaction transaction = db.newTransaction();
                    // All rows are marked in one transaction. end() is in finally so the
                    // transaction is closed even when an update throws.
                    try {
                        for (String imageId : uploadImageIds) {
                            ContentValues values = new ContentValues();
                            values.put("deleted", 1);
                            db.update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", imageId);
                        }
                        transaction.markSuccessful();
                    } finally {
                        transaction.end();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ArrayList<String>>() {
                    @Override
                    public void onNext(@NonNull ArrayList<String> strings) {
                        Timber.d("Upload: \t%d images marked for deletion", strings.size());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Timber.e(TAG, e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Add delete images task
                        onDeleteImagesEvent(new DeleteUploadedImagesEvent(currentLocalAlbumId));
                        isForegrounded = false;
                        UploadTaskService.this.stopForeground(true);
                    }
                });
    }
    private void checkForShutdownOrForeground() {
        RxUtils.safeDispose(timerDisposable);

        // Waits 3 seconds before deciding. Each call disposes the previous timer, so only the
        // latest check fires, and onBind() disposes it so a quick rebind prevents shutdown.
        timerDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    boolean currentPostCommittedOrCancelled = UploadUtils.isCurrentPostCommittedOrCancelled();

                    // Shut down when nothing is queued or running, the service is not bound
                    // and the current post is committed or cancelled.
                    if (taskQueue.size() == 0 && !isRunning && !isBound && currentPostCommittedOrCancelled) {
                        if (isForegrounded) {
                            stopForeground(true);
                            isForegrounded = false;
                        }
                        stopSelf(); // stop service
                    } else if (!isBound && !isForegrounded && !UploadUtils.isCancelled(currentLocalAlbumId)
                            && UploadUtils.isPostUploadCommitted(currentLocalAlbumId)) {
                        // if we are ready to upload the post to the backend we can keep uploading once the app is minimized.
                        isForegrounded = true;
                        UploadNotificationHelper.showDefaultForegroundNotification(this, currentLocalAlbumId);
                    }});
    }

    /**
     * Runs one task at a time. The running task stays at the head until onTaskSuccess removes it,
     * so while isRunning is set, peek() returns the running task.
     */
    private void executeNext() {
        // don't execute if already running
        if (isRunning) {
            Timber.d(TAG, "\t\tTask currently running!");
            return;
        }

        // Skip cancelled tasks, unless the task is for cleanup
        BaseUploadTask task = taskQueue.peek();
        // DeleteImagesType tasks are kept even for a cancelled album, so cleanup still runs after
        // a cancel.
        while (task != null
                && task.getTaskType() != BaseUploadTask.UploadTaskType.DeleteImagesType
                && UploadUtils.isCancelled(task.getLocalAlbumId())) {
            // remove cancelled task before getting peek
            taskQueue.remove();
            task = taskQueue.peek();
        }

        if (task != null) {
            Timber.d("Upload: %s starting (%d tasks left)", task.getClass().getSimpleName(), taskQueue.size());
            isRunning = true;
            setLocalAlbumIdFromTask(task);
            updateUploadNotification(task);
            task.execute(this);
        } else {
            isRunning = false;
            Timber.d(TAG, "No more tasks!");
        }

        // If there's nothing left in the queue or running, then lets try and shut down.
        checkForShutdownOrForeground();
    }

    static public PendingIntent getCancellationPendingIntent(String localAlbumId) {
        Timber.d(TAG, "get CANCEL pending ");
        Intent intent = new Intent(ACTION_CANCEL_POST, null, ImgurApplication.getAppContext(), UploadTaskService.class);
        intent.putExtra(EXTRA_LOCAL_ALBUM_ID, localAlbumId);
        // For Android 12
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // For Android 11 and below
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Request code 6 differs from the retry intent's 7, so the two pending intents stay
        // separate.
        return PendingIntent.getService(ImgurApplication.getAppContext(), 6, intent, flag);
    }

    static public PendingIntent getRetryPendingIntent() {
        Intent intent = new Intent(ACTION_RETRY_TASK, null, ImgurApplication.getAppContext(), UploadTaskService.class);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // For Android 11 and below
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.getService(ImgurApplication.getAppContext(), 7, intent, flag);
    }

    public static void startWithForegroundSupport() {
        Timber.d(TAG, "UploadTaskService - start with foreground support");
        Context c = ImgurApplication.getAppContext();
        Intent i = new Intent(c, UploadTaskService.class);
        i.setAction(UploadTaskService.ACTION_START_WITH_FOREGROUND);
        // onStartCommand answers this action by setting isForegrounded and showing the default
        // foreground notification.
        c.startForegroundService(i);
    }

    /**
     * Reports a fatal upload error, cancels all posts and shows the fatal error notification.
     * @param message to display
     */
    private void onFatalError(@Nullable String message) {
        // Covers both null and "", since callers may pass a missing exception message.
        if (TextUtils.isEmpty(message)) {
            message = "Fatal upload error!";
        }
        Timber.e(TAG, message);
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(message, true);
        // Empties the whole queue, so a fatal error in one task discards every queued post.
        cancelAndRemoveAllPosts();
        UploadNotificationHelper.showFatalErrorNotification(this, currentLocalAlbumId, message);
    }

    private void setLocalAlbumIdFromTask(final BaseUploadTask task) {
        if (task == null) {
            return;
        }
        // currentLocalAlbumId must be non-null here because equals() is called on it. It is first
        // loaded in onCreate().
        if (!currentLocalAlbumId.equals(task.getLocalAlbumId())) {
            currentLocalAlbumId = task.getLocalAlbumId();

            // While a client is bound and showing this same album, the foreground notification is
            // dropped.
            if (UploadUtils.getCurrentLocalAlbumId().equals(currentLocalAlbumId) && isForegrounded && isBound) {
                // bound and working on the current album, so no notification is needed.
                isForegrounded = false;
                stopForeground(true);
            }
        }
    }

    /**
     * Updates the foreground notification for the task that runs next, if the service is foregrounded.
     * <ul>
     * <li>For an image upload task, show standard foreground notification.</li>
     * <li>For any other task, show cleanup notification.</li>
     * </ul>
     *
     * @param task
     *            that will be run next
     */
    private void updateUploadNotification(final BaseUploadTask task) {
        if (task == null) {
            return;
        }
        // Nothing is shown when not foregrounded. Non-image tasks get the cleanup notification.
        if (isForegrounded) {
            if (task.getTaskType() != BaseUploadTask.UploadTaskType.UploadImageType) {
                UploadNotificationHelper.showCleanupForegroundNotification(this, currentLocalAlbumId);
            } else {
                UploadNotificationHelper.showDefaultForegroundNotification(this, currentLocalAlbumId);
            }
        }
    }
}
