/*
 * Claims ownership of an album's uploaded images by sending their delete hashes to the creation
 * API, then reports a single success or failure to the task callback. When no user is logged in,
 * the claim is skipped and the task succeeds at once. Hashes go out in comma-joined batches; each
 * batch waits for a network connection, failures are retried through RxUtils.RetryWithDelay, and
 * the responses are reduced to one result. The callback is held weakly and checked before every
 * use, and the running chain is kept so cancelTask can dispose it.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.WeakReference;

import io.reactivex.rxjava3.disposables.Disposable;

import timber.log.Timber;

public class ClaimImagesTapeTask extends BaseUploadTask {

    private Disposable disposable;

    public ClaimImagesTapeTask(String localAlbumId) {
        this.localAlbumId = localAlbumId;
    }

    @Override
    public void cancelTask() {
        RxUtils.safeDispose(disposable);
    }

    @Override
    public void execute(UploadTaskCallback callbackRef) {
        // A weak reference does not keep the callback reachable, so it may be gone by the time a
        // result arrives; every report below checks hasCallbackRef first.
        this.callbackRef = new WeakReference<>(callbackRef);
        // Without a logged-in account there is nothing to claim, so the task succeeds without
        // sending any request.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            getImageOwnership(getDeleteHashStringObservable());
        } else if (hasCallbackRef()) {
            this.callbackRef.get().onTaskSuccess(getTaskType());
        }
    }

    private Observable<String> getDeleteHashStringObservable() {
        // Flattens the album's undeleted items, drops those with an empty delete hash, and groups
        // the rest into strings of up to 100 comma-joined hashes. For example, 250 hashes give
        // batches of 100, 100 and 50, while no hashes give no batch at all.
        return UploadObservables.getUndeletedItemsForLocalAlbumId(localAlbumId)
                .flatMap(Observable::fromIterable)
                .filter(model -> !TextUtils.isEmpty(model.deleteHash))
                .map(model -> model.deleteHash)
                .buffer(100)
                .map(list -> TextUtils.join(",", list));
    }

    private void getImageOwnership(Observable<String> deleteHashStrings) {
        // flatMap can run several batches at once, so responses may arrive in any order. On
        // failure, retryWhen resubscribes to everything above it, and only an error that survives
        // the retries reaches the error handler.
        disposable = deleteHashStrings
                .doOnNext(new RxUtils.WaitUntilDeviceHasNetworkConnection<>())
                .flatMap(deleteHashes -> ImgurApplication.component().creationApi().claimImageOwnership(deleteHashes))
                .retryWhen(new RxUtils.RetryWithDelay(3, 15000))
                .compose(RxUtils.applyApiRequestSchedulers())
                // Keeps the first failed response, else the last one, so the task reports once.
                .reduce((first, next) -> first.isSuccess() ? next : first)
                .subscribe(
                    claimResponse -> {
                        if (hasCallbackRef()) {
                            if (claimResponse != null) {
                                if (claimResponse.isSuccess()) {
                                    callbackRef.get().onTaskSuccess(getTaskType());
                                } else {
                                    // The error key comes from the "error" entry of the response
                                    // data, or is NO_BODY_SUPPLIED when the data or that entry is
                                    // missing. It is logged with the status before a generic
                                    // failure is reported.
                                    final String errorKey =
                                            claimResponse.getData() != null && claimResponse.getData().containsKey("error") ?
                                                    (String) claimResponse.getData().get("error") : "NO_BODY_SUPPLIED";

                                    logTaskFailureEvent(
                                            R.string.crashlytics_event_upload_claim_image_failure,
                                            claimResponse.getStatus(),
                                            errorKey
                                    );

                                    callbackRef.get().onTaskFailure(getTaskType(), UploadTaskCallback.UploadFailureType.GENERIC);
                                }
                            } else {
                                callbackRef.get().onTaskFailure(getTaskType(), UploadTaskCallback.UploadFailureType.GENERIC);
                            }
                        }
                    },
                    err -> {
                        // Reached for an error the retries did not clear; the status code and body
                        // text are pulled from the throwable for the failure log.
                        Timber.e("Upload: getImageOwnership %s", err.getLocalizedMessage());

                        logTaskFailureEvent(
                                R.string.crashlytics_event_upload_claim_image_failure,
                                ResponseUtils.getStatusCode(err),
                                ResponseUtils.getResponseBodyText(err)
                        );

                        if (hasCallbackRef()) {
                            callbackRef.get().onTaskFailure(getTaskType(), UploadTaskCallback.UploadFailureType.GENERIC);
                        }
                    },
                    () -> {
                        // No delete hashes to claim, so there is nothing to fail.
                        if (hasCallbackRef()) {
                            callbackRef.get().onTaskSuccess(getTaskType());
                        }
                    }
                );
    }

    @Override
    public UploadTaskType getTaskType() {
        return UploadTaskType.ClaimImagesType;
    }
}
