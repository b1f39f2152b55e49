/*
 * Creates a remote album from the delete hashes stored under a local album id, saves the result
 * against that id, and reports to the task callback. Each attempt waits for a network connection,
 * sleeps for a backoff that grows with the retry count, then calls the creation API, and results
 * are handled on the main thread. A response without data, or a failed call, is retried by running
 * execute again on the same instance, so the retry counter carries over. Once the counter passes
 * MAX_RETRIES, or on any HTTP 429, the callback gets a failure with a message.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.AlbumLayout;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.HttpException;

import timber.log.Timber;

import androidx.collection.ArrayMap;

public class CreateAlbumTapeTask extends BaseUploadTask {

    /**
     * Attempts continue while retries is at most 3: one first try plus four retries, five attempts
     * in all, before giving up.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * Base of the backoff: the sleep is 15 to the power of retries in milliseconds, giving 1, 15,
     * 225, 3375 and 50625 ms for retries 0 to 4.
     */
    private static final int RETRY_TIMEOUT_MILLIS = 15;

    private static final String PARAM_COVER = "cover";
    private static final String PARAM_IDS = "deletehashes";
    private static final String PARAM_LAYOUT = "layout";

    private final String albumTitle;
    private final String privacy;
    /**
     * Counts retries across re-runs of this instance and is never reset, so a task uses up its
     * attempts once in its lifetime.
     */
    int retries;

    private Disposable disposable;

    public CreateAlbumTapeTask(String localAlbumId, boolean privacy, String albumTitle) {
        // The API receives the string hidden or public rather than the boolean.
        this.privacy = privacy ? "hidden" : "public";
        this.localAlbumId = localAlbumId;
        this.albumTitle = albumTitle;
        retries = 0;
    }

    @Override
    public void cancelTask() {
        RxUtils.safeDispose(disposable);
    }

    @Override
    public void execute(final UploadTaskCallback callbackRef) {
        this.callbackRef = new WeakReference<>(callbackRef);

        // Each execute replaces disposable, so cancelTask disposes only the latest attempt's
        // chain.
        disposable = UploadObservables.getDeleteHashesForLocalAlbumId(localAlbumId)
            .subscribeOn(Schedulers.io())
            .doOnNext(new RxUtils.WaitUntilDeviceHasNetworkConnection<>())
            .flatMap(deletes -> {
                // Back off exponentially with the number of retries so far.
                try {
                    // Blocks the thread that emits the delete hashes. An interrupt is only logged,
                    // and the request still goes out.
                    Thread.sleep((long) Math.pow(RETRY_TIMEOUT_MILLIS, retries));
                } catch (InterruptedException e) {
                    Timber.e(e.getLocalizedMessage());
                }
                final Map<String, String> optionalIds = createParamMap(deletes);
                return ImgurApplication.component().creationApi().createAlbum(optionalIds, privacy, albumTitle);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                createAlbumResponse -> {
                    // A response with data counts as success, and the album is stored for the
                    // local album id before the callback is told. A missing body is retried
                    // without a failure log.
                    if (createAlbumResponse != null && createAlbumResponse.getData() != null) {
                        UploadUtils.setAlbumForLocalAlbumId(createAlbumResponse.getData(), localAlbumId);
                        if (hasCallbackRef()) {
                            this.callbackRef.get().onTaskSuccess(getTaskType());
                        }
                    } else {
                        Timber.e("Got bad response trying to create album");
                        retryAlbumCreation();
                    }
                },
                err -> {
                    Timber.e("Album creation API call failed");
                    logTaskFailureEvent(
                            R.string.crashlytics_event_upload_create_album_failure,
                            ResponseUtils.getStatusCode(err),
                            ResponseUtils.getResponseBodyText(err)
                    );

                    Context context = ImgurApplication.getInstance();
                    String albumCreationErrorText = null;
                    // Checked against the count before retryAlbumCreation increments it, using the
                    // same limit that method applies.
                    boolean isAlbumCreationErrorAbleToRetry = retries <= MAX_RETRIES;
                    // An HTTP 429 within the retry budget stops retrying at once and sets the
                    // rate-limit message. Past the budget, a 429 falls through to the generic text
                    // instead.
                    if (err instanceof HttpException && isAlbumCreationErrorAbleToRetry && ((HttpException) err).code() == 429) {
                        albumCreationErrorText = context.getString(R.string.generic_rate_limit_error_msg, context.getString(R.string.rate_limited_upload_text));
                        isAlbumCreationErrorAbleToRetry = false;
                    }

                    if (isAlbumCreationErrorAbleToRetry) {
                        retryAlbumCreation();
                    } else if(WeakRefUtils.isWeakRefSafe(this.callbackRef)) {
                        // An empty rate-limit text means a non-429 error, or a 429 past the
                        // budget, and either gets the generic failure title.
                        String errText = TextUtils.isEmpty(albumCreationErrorText) ?
                                context.getString(R.string.upload_generic_failure_msg_title) :
                                albumCreationErrorText;
                        this.callbackRef.get().onTaskFailure(getTaskType(), errText, UploadTaskCallback.UploadFailureType.GENERIC);
                    }
                });
    }

    @Override
    public UploadTaskType getTaskType() {
        return UploadTaskType.CreateAlbumType;
    }

    /**
     * With delete hashes, the map gets them comma-joined plus the first image hash as cover, read
     * by blocking on the hashes observable; layout is always BLOG. For example, [d1, d2] gives
     * deletehashes d1,d2, a cover and the layout, while a null or empty list gives only the
     * layout.
     */
    private Map<String, String> createParamMap(ArrayList<String> deletes) {
        Map<String, String> paramMap = new ArrayMap<>();
        if (deletes != null && deletes.size() > 0) {
            paramMap.put(PARAM_IDS, TextUtils.join(",", deletes));
            paramMap.put(PARAM_COVER, UploadObservables.getHashesForLocalAlbumId(localAlbumId).blockingFirst().get(0));
        }
        paramMap.put(PARAM_LAYOUT, String.valueOf(AlbumLayout.BLOG));
        return paramMap;
    }

    /**
     * Without a callback nothing more happens. Otherwise, while retries is at most MAX_RETRIES it
     * is incremented and execute runs again with the same callback; past that, a generic failure
     * is reported.
     */
    private void retryAlbumCreation() {
        if (hasCallbackRef()) {
            if (retries <= MAX_RETRIES) {
                retries++;
                execute(callbackRef.get());
            } else {
                Context context = ImgurApplication.getInstance();
                callbackRef.get().onTaskFailure(getTaskType(), context.getString(R.string.upload_generic_failure_msg_title), UploadTaskCallback.UploadFailureType.GENERIC);
            }
        }
    }
}
