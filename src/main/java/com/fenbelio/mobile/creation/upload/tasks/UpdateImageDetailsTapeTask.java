/*
 * Sends one API request that sets the title and description of an already uploaded image, then
 * reports the outcome to the upload callback. execute stores the callback weakly, chooses which
 * hash identifies the image, and subscribes; the resulting Disposable is kept so cancelTask can
 * stop the request while it is in flight. Thrown errors go through RxUtils.RetryWithDelay(3,
 * 15000) before the error handler reports a GENERIC failure and logs the HTTP status and body
 * text.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;

import java.lang.ref.WeakReference;

import io.reactivex.rxjava3.disposables.Disposable;

public class UpdateImageDetailsTapeTask extends BaseUploadTask {

  private final String dbId;
  private final String imageHash;
  private final String delHash;
  private final String title;
  private final String description;

  /**
   * Assigned only by execute, so cancelTask before execute hands safeDispose a null.
   */
  private Disposable disposable;

  /**
   * localAlbumId is an inherited field from BaseUploadTask; dbId is kept but not read by the shown
   * code.
   */
  public UpdateImageDetailsTapeTask(String dbId, String imageHash, String delHash, String title, String description, String localAlbumId) {
    this.dbId = dbId;
    this.imageHash = imageHash;
    this.delHash = delHash;
    this.title = title;
    this.description = description;
    this.localAlbumId = localAlbumId;
  }

  @Override
  public void cancelTask() {
    RxUtils.safeDispose(disposable);
  }

  @Override
  public void execute(UploadTaskCallback callback) {
    callbackRef = new WeakReference<>(callback);

    // prefer the delete hash, fall back to the image hash
    String hash = TextUtils.isEmpty(delHash) ? imageHash : delHash;
    disposable = ImgurApplication.component()
        .creationApi()
        .updateImageDetails(hash, title, description)
        .compose(RxUtils.applyApiRequestSchedulers())
        .retryWhen(new RxUtils.RetryWithDelay(3, 15000))
        .subscribe(
              response -> {
                  // A null response or one whose success flag is false gets the same GENERIC
                  // failure as a thrown error, but it is not logged.
                  if (response != null && response.getSuccess()) {
                      if (hasCallbackRef()) {
                          callbackRef.get().onTaskSuccess(getTaskType());
                      }
                  } else {
                      if (hasCallbackRef()) {
                          callbackRef.get().onTaskFailure(getTaskType(), UploadTaskCallback.UploadFailureType.GENERIC);
                      }
                  }
              },
              throwable -> {
                  if (hasCallbackRef()) {
                      callbackRef.get().onTaskFailure(getTaskType(), UploadTaskCallback.UploadFailureType.GENERIC);
                  }

                  // Logging runs even when the callback is gone, so failures are recorded whether
                  // or not anyone is listening.
                  logTaskFailureEvent(R.string.crashlytics_event_upload_update_details_failure,
                                      ResponseUtils.getStatusCode(throwable),
                                      ResponseUtils.getResponseBodyText(throwable));
              });
  }

  @Override
  public UploadTaskType getTaskType() {
    return UploadTaskType.UpdateImageDetailsType;
  }
}
