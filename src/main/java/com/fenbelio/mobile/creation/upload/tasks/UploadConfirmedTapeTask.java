/*
 * Final step of an album upload. It finds the upload ids stored for a local album, queues a detail
 * update for each image that has a title or description, then reads the album's hashes. If the
 * upload was not cancelled and at least one hash exists, it posts claim, create-album, optional
 * gallery-submit, success-notification and cleanup events on the bus in that order before
 * reporting success. Control runs from execute into GetImageIdsSubscriber.onNext; database reads
 * happen on the io scheduler and bus posts on the main thread. Each error path reports a FATAL
 * failure.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.text.TextUtils;

import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.creation.upload.events.ClaimImagesEvent;
import com.fenbelio.mobile.creation.upload.events.CreateAlbumEvent;
import com.fenbelio.mobile.creation.upload.events.DeleteUploadedImagesEvent;
import com.fenbelio.mobile.creation.upload.events.ShowSuccessNotificationEvent;
import com.fenbelio.mobile.creation.upload.events.SubmitToGalleryEvent;
import com.fenbelio.mobile.creation.upload.events.UpdateImageDetailsEvent;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class UploadConfirmedTapeTask extends BaseUploadTask {

  String postTitle;
  String postTags;
  boolean isAnonymous;
  boolean isGalleryPost;
  boolean isMature;

  public UploadConfirmedTapeTask(String localAlbumId,
                                 String postTitle,
                                 String postTags,
                                 boolean isAnonymous,
                                 boolean isGalleryPost,
                                 boolean isMature) {
    this.localAlbumId = localAlbumId;
    this.postTitle = postTitle;
    this.postTags = postTags;
    this.isAnonymous = isAnonymous;
    this.isGalleryPost = isGalleryPost;
    this.isMature = isMature;
  }

  /**
   * Nothing is disposed here because execute keeps no subscription, so work already started runs
   * to the end.
   */
  @Override
  public void cancelTask() {
  }

  @Override
  public UploadTaskType getTaskType() {
    return UploadTaskType.UploadConfirmType;
  }

  @Override
  public void execute(final UploadTaskCallback callback) {
    this.callbackRef = new WeakReference<UploadTaskCallback>(callback);
    // The static subscriber gets copies of the task's fields and the same weak reference, so it
    // holds no reference to the task itself.
    UploadObservables.getUploadedIdsForLocalAlbumId(localAlbumId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GetImageIdsSubscriber(postTitle, postTags, isAnonymous, isGalleryPost, isMature, localAlbumId, callbackRef));
  }

  /**
   * Holds the task callback weakly; once the caller is gone the reference resolves to null
   * and the callback is skipped.
   */
  private static class GetImageIdsSubscriber extends DisposableObserver<ArrayList<String>> {

    String localAlbumId;
    String title;
    String tags;
    boolean isAnonymous;
    boolean isGalleryPost;
    boolean isMature;
    WeakReference<UploadTaskCallback> callbackRef;

    public GetImageIdsSubscriber(String title,
                                 String tags,
                                 boolean isAnonymous,
                                 boolean isGalleryPost,
                                 boolean isMature,
                                 String localAlbumId,
                                 WeakReference<UploadTaskCallback> callbackRef) {
      this.localAlbumId = localAlbumId;
      this.title = title;
      this.tags = tags;
      this.isAnonymous = isAnonymous;
      this.isGalleryPost = isGalleryPost;
      this.isMature = isMature;
      this.callbackRef = callbackRef;
    }

    /**
     * If the id query completes without emitting a list, the callback receives neither success nor
     * failure.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
      if (callbackRef != null && callbackRef.get() != null) {
        callbackRef.get().onTaskFailure(UploadTaskType.UploadConfirmType, UploadTaskCallback.UploadFailureType.FATAL);
      }
    }

    /**
     * Each emitted list starts its own independent chain whose subscription is not retained
     * anywhere.
     */
    @Override
    public void onNext(final ArrayList<String> list) {
      // retryWhen re-subscribes from Observable.just, so a failure after the 500 ms delay reruns
      // the whole loop and can post the detail events again.
      Observable.just(list)
              .subscribeOn(Schedulers.io())
              .flatMap(new Function<ArrayList<String>, Observable<ArrayList<String>>>() {
                @Override
                public Observable<ArrayList<String>> apply(ArrayList<String> imageIds) {
                  for (String id : imageIds) {
                    UploadItemModel uploadItemModel = null;
                    try {
                      // blockingFirst waits on the io thread; Exceptions.propagate rethrows
                      // unchecked errors as they are and wraps checked ones, so any failure flows
                      // down the stream to retry and then to the error consumer.
                      uploadItemModel = UploadObservables.queryDbForItem(id).blockingFirst();
                    } catch (Exception exception) {
                      throw Exceptions.propagate(exception);
                    }

                    // An image is updated when either field is non-empty: title "" and description
                    // "cat" sends an event, while both empty skips the image.
                    if (!TextUtils.isEmpty(uploadItemModel.title) || !TextUtils.isEmpty(uploadItemModel.description)) {
                      // The database id and the album id are converted to strings, and the album
                      // id comes from the stored row rather than from this subscriber.
                      UpdateImageDetailsEvent updateImageDetailsEvent = new UpdateImageDetailsEvent(String.valueOf(uploadItemModel.getId()),
                                                                                                    uploadItemModel.imageHash,
                                                                                                    uploadItemModel.deleteHash,
                                                                                                    uploadItemModel.title,
                                                                                                    uploadItemModel.description,
                                                                                                    String.valueOf(uploadItemModel.localAlbumId));
                      // Each event is scheduled separately onto the main thread, before the hash
                      // query is even built.
                      sendDetailsEventOnMainThread(updateImageDetailsEvent);
                    }
                  }

                  // The hash list becomes the single value that reaches the success consumer.
                  return UploadObservables.getHashesForLocalAlbumId(localAlbumId);
                }
              })
              .delay(500L, TimeUnit.MILLISECONDS)
              .retryWhen(new RxUtils.RetryWithDelay(3, 15000))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<ArrayList<String>>() {
                @Override
                public void accept(ArrayList<String> imageIds) {
                  // A cancelled upload or an empty hash list ends the task as FATAL and posts none
                  // of the follow-up events.
                  if (UploadUtils.isCancelled(localAlbumId) || imageIds.isEmpty()) {
                    if (callbackRef != null && callbackRef.get() != null) {
                      callbackRef.get().onTaskFailure(UploadTaskType.UploadConfirmType, UploadTaskCallback.UploadFailureType.FATAL);
                    }
                    return;
                  }

                  BusProvider.MainPostingBus mainPostingBus = BusProvider.getInstance();
                  mainPostingBus.post(new ClaimImagesEvent(localAlbumId));
                  // The second argument is the inverse of isGalleryPost; for a gallery post it is
                  // false and the submit event below also goes out.
                  mainPostingBus.post(new CreateAlbumEvent(localAlbumId, !isGalleryPost, title));
                  if (isGalleryPost) {
                    mainPostingBus.post(new SubmitToGalleryEvent(title, tags, isMature, localAlbumId));
                  }
                  // The first hash is read safely here because an empty list already returned
                  // above.
                  mainPostingBus.post(new ShowSuccessNotificationEvent(localAlbumId, imageIds.get(0), isAnonymous, isGalleryPost));
                  mainPostingBus.post(new DeleteUploadedImagesEvent(localAlbumId));

                  // Success is reported only after every follow-up event has been posted.
                  if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onTaskSuccess(UploadTaskType.UploadConfirmType);
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                  // Reached once the retry limit is exceeded or the retry handler gives up.
                  if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onTaskFailure(UploadTaskType.UploadConfirmType, UploadTaskCallback.UploadFailureType.FATAL);
                  }
                }
              });
    }

    /**
     * Posts a single event on the main thread; the subscription is fire-and-forget and is not
     * retained.
     */
    private void sendDetailsEventOnMainThread(UpdateImageDetailsEvent updateImageDetailsEvent) {
      Observable.just(updateImageDetailsEvent)
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<UpdateImageDetailsEvent>() {
                @Override
                public void accept(UpdateImageDetailsEvent updateImageDetailsEvent) {
                  BusProvider.getInstance().post(updateImageDetailsEvent);
                }
              });
    }
  }
}
