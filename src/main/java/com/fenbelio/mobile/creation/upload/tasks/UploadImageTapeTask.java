/*
 * Uploads one queued image or video to the API's upload endpoint, reports upload progress to a
 * callback, and records the result in the upload_queue table. execute reads the queue row and
 * picks a file URI. startUpload then runs an RxJava chain on the io scheduler: it pairs that URI
 * with video metadata, prepareUpload copies content URIs into private storage, and doUpload posts
 * a multipart request with retries. validateSuccessfulResponse writes successful results to the
 * database. Failure details, the progress marker and the in-flight HTTP call are kept in fields
 * that the background chain, transferred and cancelTask all share.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.database.sqlite.SQLiteDatabase;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.ImageItemResponse;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.creation.upload.UploadVideoModificationModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.MediaUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StreamUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.core.SingleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import timber.log.Timber;

/**
 * Uploads a single image or video of an album.
 * Here we're interested in:
 * <ol>
 * <li/>Uploading the image
 * <li/>Showing the progress of the upload
 * <li/>Setting the resulting image data into SQLite
 * </ol>
 */
public class UploadImageTapeTask extends BaseUploadTask implements CountingFileRequestBody.ProgressListener {

    /**
     * A format pattern: Timber calls pass it first, so the message text after it fills the %s.
     */
    private static String TAG = "Upload: %s";

    /**
     * Both images and videos use this generic binary type; the multipart part name is what tells
     * them apart.
     */
    private static final String IMAGE_MIME_TYPE = "application/octet-stream";
    private static final String SCHEME_CONTENT = "content";

    /**
     * Row id in upload_queue, used both to read the item and as the _id in the success update.
     */
    private final String dbId;

    /**
     * Filled by getImageQueueStatus before the upload starts and sent with every progress
     * callback.
     */
    private int imagePlaceInQueue;
    private int totalImagesInQueue;
    /**
     * Last percentage posted; doUpload sets it to -2 before each attempt so that a retry's 0% is
     * reported again.
     */
    private int lastProgress;

    /**
     * Set only by validateSuccessfulResponse on a non-2xx reply and passed to onTaskFailure when
     * the chain ends with false; failureType also gates retries in shouldUploadImage.
     */
    private String lastResponseBody;
    private UploadTaskCallback.UploadFailureType failureType = UploadTaskCallback.UploadFailureType.GENERIC;

    private Disposable uploadDisposable;
    private Disposable progressDisposable;
    /**
     * transient makes Java serialization skip these, so a deserialized task starts with them null
     * or false.
     */
    private transient Disposable uploadChainDisposable;
    /**
     * Set by prepareUpload after it copies a content URI into private storage, so doUpload deletes
     * the copy when it finishes.
     */
    private transient boolean uploadsContentCopy;
    /**
     * Held only while doUpload blocks on the request, so that cancelTask can abort it from another
     * thread.
     */
    private transient Call uploadApiCall;

    public UploadImageTapeTask(String dbId, String localAlbumId) {
        this.dbId = dbId;
        // The row is marked ADDED as soon as the task is constructed, before execute runs.
        UploadUtils.setUploadJobStateForImage(dbId, UploadUtils.JOB_STATE_ADDED);
        this.localAlbumId = localAlbumId;
        this.uploadApiCall = null;
    }

    @Override
    public void transferred(long total, long num) {
        // Example: total 2000 and num 600 give 30, which is posted, while num 500 gives 25 and is
        // skipped. With total 0 the value stays -1, and -1 % 10 is -1 in Java, so nothing is
        // posted.
        int progressBarValue = -1;
        if (total > 0) {
            float p = (float) num * 100.0f / (float) total;
            progressBarValue = (int) p;
        }

        // Posting only changed multiples of ten caps main-thread callbacks at about eleven per
        // attempt.
        if (progressBarValue % 10 == 0 && lastProgress != progressBarValue) {
            lastProgress = progressBarValue;
            // Hops to the main thread; the callback may already be collected, because only a weak
            // reference is held.
            progressDisposable = Observable.just(progressBarValue)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progress -> {
                        if (hasCallbackRef()) {
                            callbackRef.get().onTaskProgress(localAlbumId, progress, imagePlaceInQueue, totalImagesInQueue);
                        }
                    });
        }
    }

    /**
     * Runs on the io scheduler and blocks it: the backoff sleeps, the connectivity waits and the
     * synchronous HTTP calls all happen here, and the result is a single true or false.
     */
    private Function<Pair<UploadVideoModificationModel, Uri>, Observable<Boolean>> doUpload() {
        return data -> {
            boolean isFileContentUri = false;
            Uri initialLocalUri = data.second;
            // Either flag means the uploaded file is a private copy that the finally block must
            // delete.
            if (uploadsContentCopy || SCHEME_CONTENT.equals(initialLocalUri.getScheme())) {
                isFileContentUri = true;
            }
            File file = new File(data.second.getPath());
            // Clean the name to avoid violating encoding rules; MIME
            String displayName = data.second.getLastPathSegment();
            // prepareUpload names its copies with digits and ".jpg", so sanitizing leaves that
            // name unchanged and deleteFile later finds the copy.
            String filename = toHumanReadableAscii(displayName);
            CountingFileRequestBody requestBody = new CountingFileRequestBody(file, IMAGE_MIME_TYPE, this);
            String dataName = MediaUtils.isVideoUri(data.second) ? "video" : "image";
            String fileContentDisposition = "form-data; name=\"" + dataName + "\"; filename=\"" + filename + "\"";
            MultipartBody.Builder mBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addPart(Headers.of("Content-Disposition", fileContentDisposition), requestBody);

            // videos also carry their width and height
            if (MediaUtils.isVideoUri(data.second)) {
                String videoWidth = String.valueOf(data.first.width);
                String videoHeight = String.valueOf(data.first.height);
                // Width and height go as extra form fields, created with a null media type.
                mBodyBuilder.setType(MultipartBody.FORM).addPart(Headers.of("Content-Disposition", "form-data; name=\"width\""), RequestBody.create(videoWidth, null))
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"height\""), RequestBody.create(videoHeight, null));
            }

            // shouldUploadImage allows attempts 0 through 3, so at most four requests, with sleeps
            // of 0, 15, 30 and 45 seconds before them. A 429 sets RATE_LIMIT, and the next pass
            // goes straight to failure.
            int attempts = 0;
            Observable<Boolean> resultObservable;
            try {
                while (true) {
                    if (shouldUploadImage(attempts)) {
                        // Back off 15 seconds for every previous attempt
                        Thread.sleep(15_000 * attempts);

                        // Polls every 30 seconds with no limit, so the task waits here until
                        // connectivity returns or the sleep is interrupted.
                        while (!NetworkUtils.hasNetworkConnection()) {
                            Timber.d(TAG, "UploadImageTapeTask: Pending Internet connection");
                            Thread.sleep(TimeUnit.SECONDS.toMillis(30));
                        }

                        if (UploadUtils.isCancelled(localAlbumId)) {
                            // A cancelled album ends the chain as a success; the finally block
                            // still removes any copy.
                            return Observable.just(true);
                        }

                        lastProgress = -2; // Reset the last progress in case of retry
                        // Read on each attempt, so the owner written on success matches the login
                        // state at request time.
                        String userName = null;
                        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
                            userName = ImgurApplication.component().imgurAuth().getUsernameSafe();
                        }
                        String uploadImageUrl = EndpointConfig.getApiUri().buildUpon()
                                .appendPath("upload")
                                .build()
                                .toString();

                        Request uploadImageRequest = new Request.Builder()
                                .addHeader("Dont-Use-Bearer-Token", String.valueOf(true))
                                .url(new URL(uploadImageUrl))
                                .post(mBodyBuilder.build())
                                .build();

                        Call uploadCall = HttpClientFactory.getOkHttpClient().newCall(uploadImageRequest);
                        // Published so cancelTask can cancel it; a cancelled call makes execute
                        // throw IOException, which leaves response null and counts as a failed
                        // attempt.
                        setUploadApiCall(uploadCall);

                        Response response = null;
                        try {
                            // An IOException is logged but not rethrown; the null response makes
                            // validateSuccessfulResponse return false, so the loop retries.
                            response = FirebasePerfOkHttpClient.execute(uploadCall);
                        } catch (IOException e) {
                            Timber.e(e.getLocalizedMessage());
                            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
                        }
                        setUploadApiCall(null);

                        // Reading the body can throw IOException here; that escapes to the outer
                        // catch and ends the task as a failure with no further attempts.
                        if (validateSuccessfulResponse(response, userName)) {
                            resultObservable = Observable.just(true);
                            break;
                        }
                        attempts++;
                    } else {
                        UploadUtils.setUploadJobStateForImage(dbId, UploadUtils.JOB_STATE_FAILURE);
                        resultObservable = Observable.just(false);
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception, including an InterruptedException from the sleeps, marks the row
                // FAILURE and emits false.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);

                Timber.e(e.getLocalizedMessage());
                UploadUtils.setUploadJobStateForImage(dbId, UploadUtils.JOB_STATE_FAILURE);
                resultObservable = Observable.just(false);
            } finally {

                // remove the local copy made for a content URI when this is done
                if (!TextUtils.isEmpty(filename) && isFileContentUri) {
                    // deleteFile resolves the bare name inside the app's private files directory,
                    // which is where prepareUpload wrote the copy.
                    ImgurApplication.getAppContext().deleteFile(filename);
                }
            }
            return resultObservable;
        };
    }

    @Override
    public void cancelTask() {
        // The call is cancelled first to unblock doUpload's synchronous request. Disposing then
        // stops the database read, the upload chain and any pending progress post.
        if (uploadApiCall != null) {
            uploadApiCall.cancel();
        }
        RxUtils.safeDispose(uploadDisposable);
        uploadDisposable = null;
        RxUtils.safeDispose(uploadChainDisposable);
        uploadChainDisposable = null;
        RxUtils.safeDispose(progressDisposable);
        progressDisposable = null;
    }

    private void setUploadApiCall(Call call) {
        this.uploadApiCall = call;
    }

    @Override
    public void execute(final UploadTaskCallback callback) {
        Timber.d(TAG, "UploadImageTapeTask is executing");

        // Stored before the cancel check; the weak reference lets the callback's owner be
        // collected during a long upload.
        callbackRef = new WeakReference<>(callback);
        if (UploadUtils.isCancelled(localAlbumId)) {
            // a cancelled album ends the task as a success
            callback.onTaskSuccess(UploadTaskType.UploadImageType);
            return;
        }

        // Blocks the calling thread on a database query before the item read starts.
        getImageQueueStatus();

        uploadDisposable = UploadObservables.queryDbForItem(dbId)
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(data -> {
                    if (data.isDeleted) {
                        if (hasCallbackRef()) {
                            callbackRef.get().onTaskSuccess(UploadTaskType.UploadImageType);
                        }
                    } else {
                        String localUri;
                        // Prefers tempFileUri when its file still exists. URI.create throws on
                        // malformed strings and new File(URI) throws on non-file URIs; both cases
                        // fall back to localUri.
                        if (TextUtils.isEmpty(data.tempFileUri)) {
                            localUri = data.localUri;
                        } else {
                            try {
                                File file = new File(URI.create(data.tempFileUri));
                                if (file.exists()) {
                                    localUri = data.tempFileUri;
                                } else {
                                    localUri = data.localUri;
                                }
                            } catch (Exception e) {
                                localUri = data.localUri;
                            }
                        }

                        startUpload(localUri);
                    }
                }, uploadError());
    }

    /**
     * Handles three cases. Uri.EMPTY uploads nothing. A content URI is copied into a private file
     * named with the current milliseconds plus ".jpg", and a file URI for that copy is returned.
     * Any other URI passes through unchanged.
     */
    private Function<Pair<UploadVideoModificationModel, Uri>, Observable<Pair<UploadVideoModificationModel, Uri>>> prepareUpload() {
        return (Pair<UploadVideoModificationModel, Uri> data) -> {
            Uri uri = data.second;
            // Identity comparison works because startUpload substitutes the Uri.EMPTY constant for
            // an empty string.
            if (uri == Uri.EMPTY) {
                // Nothing is uploaded; the subscriber reports success for the empty result.
                return Observable.empty();
            } else if (SCHEME_CONTENT.equals(uri.getScheme())) {
                String filename = System.currentTimeMillis() + ".jpg";
                Context context = ImgurApplication.getAppContext();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = context.getContentResolver().openInputStream(uri);
                    fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
                    StreamUtils.copy(is, fos);
                    fos.flush();
                } catch (IOException e) {
                    Timber.e(e, "Could not read image from %s", uri);
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
                    // The error flows to doOnError(uploadError()), which reports a file-read
                    // failure to the callback.
                    return Observable.error(e);
                } finally {
                    StreamUtils.safelyClose(fos);
                    StreamUtils.safelyClose(is);
                }

                // Set only after the copy succeeds, so a failed copy is never marked for deletion.
                uploadsContentCopy = true;
                File file = context.getFileStreamPath(filename);
                Uri localUri = Uri.fromFile(file);
                return Observable.just(Pair.create(data.first, localUri));
            } else {
                return Observable.just(Pair.create(data.first, uri));
            }
        };
    }

    // Replaces every code point outside printable ASCII with '?'
    private static String toHumanReadableAscii(String s) {
        // Iterates by code point, so an emoji's surrogate pair becomes a single '?'; for example
        // "café.jpg" becomes "caf?.jpg". If every character is printable, s is returned unchanged.
        for (int i = 0, length = s.length(), c; i < length; i += Character.charCount(c)) {
            c = s.codePointAt(i);
            if (c <= 0x1f || c >= 0x7f) {
                Buffer buffer = new Buffer();
                // Copies the clean prefix once, then rewrites the remainder one code point at a
                // time.
                buffer.writeUtf8(s, 0, i);
                for (int j = i; j < length; j += Character.charCount(c)) {
                    c = s.codePointAt(j);
                    buffer.writeUtf8CodePoint((c <= 0x1f || c >= 0x7f) ? '?' : c);
                }
                return buffer.readUtf8();
            }
        }
        return s;
    }

    /**
     * Used both for execute's database read errors and through doOnError in startUpload's chain.
     * Either way it marks the row FAILURE and reports a generic file-read message.
     */
    private Consumer<Throwable> uploadError() {
        return throwable -> {
            Timber.e(TAG, "UploadImageTapeTask: startUpload " + throwable.getLocalizedMessage());
            UploadUtils.setUploadJobStateForImage(dbId, UploadUtils.JOB_STATE_FAILURE);

            if (hasCallbackRef()) {
                callbackRef.get().onTaskFailure(UploadTaskType.UploadImageType, StringUtils.getStringFromRes(R.string.creation_error_reading_file), UploadTaskCallback.UploadFailureType.GENERIC);
            }
        };
    }

    private void startUpload(String initialUri) {
        Timber.d(TAG, "UploadImageTapeTask: startUpload " + initialUri);
        // defer writes the RUNNING state when the chain is subscribed, on the io scheduler, not
        // when startUpload builds the chain.
        uploadChainDisposable = Observable.defer(() -> {
            UploadUtils.setUploadJobStateForImage(dbId, UploadUtils.JOB_STATE_RUNNING);
            return Observable.just(initialUri);
        }).zipWith(UploadObservables.queryVideoModification(dbId), (String localUri, UploadVideoModificationModel videoMetadata) -> {
            return Pair.create(videoMetadata, TextUtils.isEmpty(localUri) ? Uri.EMPTY : Uri.parse(localUri));
        }).flatMap(prepareUpload())
                .flatMap(doUpload()).doOnError(uploadError())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).single(true)
                .subscribeWith(getSubscriptionAction());
    }

    /**
     * onSuccess maps true or false to the callback. onError only logs, since upstream errors have
     * already passed doOnError(uploadError()).
     */
    private DisposableSingleObserver<Boolean> getSubscriptionAction() {
        return new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean success) {
                if (hasCallbackRef()) {
                    if (success) {
                        callbackRef.get().onTaskSuccess(UploadTaskType.UploadImageType);
                    } else {
                        // lastResponseBody holds either the rate-limit message or the server's
                        // body text.
                        callbackRef.get().onTaskFailure(UploadTaskType.UploadImageType, lastResponseBody, failureType);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Upload failed");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
            }
        };
    }

    private void getImageQueueStatus() {
        // Example: five queued items that are not NONE, two of them SUCCESS, give
        // totalImagesInQueue 5 and imagePlaceInQueue 3. blockingGet makes this synchronous.
        totalImagesInQueue = 0;
        // count: returns finished queue position
        long count = UploadObservables.getUndeletedItemsForLocalAlbumId(localAlbumId)
                .flatMap(Observable::fromIterable)
                .filter(data -> data.jobState != UploadUtils.JOB_STATE_NONE).toList().toObservable()
                .flatMap(data -> {
                    // Side effect inside the stream: the size of the filtered list becomes the
                    // queue total.
                    totalImagesInQueue = data.size();
                    return Observable.fromIterable(data);
                }).filter(data -> data.jobState == UploadUtils.JOB_STATE_SUCCESS).count().blockingGet();
        imagePlaceInQueue = (int) count + 1; // +1 maps index to ordinal position
    }

    @Override
    public UploadTaskType getTaskType() {
        return UploadTaskType.UploadImageType;
    }

    private boolean validateSuccessfulResponse(Response response, String userName) throws IOException {
        if (response == null) {
            return false;
        } else if (response.isSuccessful()) {
            // Moshi parses the body into ImageItemResponse. string() consumes the body, so it can
            // be read only once.
            ImageItem imageModel = new Moshi.Builder().build().adapter(ImageItemResponse.class)
                    .fromJson(response.body().string()).getData();
            updateDbOnSuccess(imageModel, userName);
            response.close();
            return true;
        } else {
            int responseCode = response.code();

            // A 429 stores a localized rate-limit message and sets RATE_LIMIT, which stops further
            // attempts in shouldUploadImage.
            if (responseCode == 429) {
                Context context = ImgurApplication.getInstance();
                lastResponseBody = context.getString(R.string.generic_rate_limit_error_msg, context.getString(R.string.rate_limited_upload_text));
                failureType = UploadTaskCallback.UploadFailureType.RATE_LIMIT;
            } else {
                // For other errors the raw body text becomes the message passed to onTaskFailure.
                lastResponseBody = response.body().string();
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Error uploading image asset: " + response);
            }

            // Logged for every non-2xx reply, before the loop decides whether to retry.
            logTaskFailureEvent(R.string.crashlytics_event_upload_upload_image_failure, responseCode, lastResponseBody);
            response.close();
            return false;
        }
    }

    /**
     * Updates the upload_queue row whose _id is dbId with the success time, the SUCCESS state and
     * the hash and delete hash from the response. imageowner is written only for a non-empty user
     * name, so an anonymous upload leaves that column untouched.
     */
    private void updateDbOnSuccess(ImageItem imageData, String userName) {
        ContentValues cv = new ContentValues();
        cv.put("successdate", System.currentTimeMillis());
        cv.put("jobstate", UploadUtils.JOB_STATE_SUCCESS);
        cv.put("imgurhash", imageData.getId());
        cv.put("imgurdeletehash", imageData.getDeletehash());

        if (!TextUtils.isEmpty(userName)) {
            cv.put("imageowner", userName);
        }
        ImgurApplication.component().briteDatabase()
                .update("upload_queue", SQLiteDatabase.CONFLICT_NONE, cv, "_id=" + dbId);
    }

    /**
     * True while no 429 has been seen and the attempt count is at most 3.
     */
    private boolean shouldUploadImage(int currentAttemptCount) {
        return UploadTaskCallback.UploadFailureType.RATE_LIMIT != failureType
                && currentAttemptCount <= 3;
    }
}
