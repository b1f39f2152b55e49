/*
 * Shows the success notification after an album upload, using the first item's image as its
 * picture. execute posts an UploadSuccessfulEvent on the bus, then reads the album's undeleted
 * items, records their count, picks the item with albumOrder 0 and loads its local image as a
 * full-size Bitmap on an io thread. On the main thread the notification is shown with that bitmap,
 * or without one when no such item exists or the load fails. The task reports success in all three
 * cases. Cached uploads are cleared right after the read is started.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.graphics.Bitmap;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.creation.upload.notification.UploadNotificationHelper;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.WeakReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ShowSuccessNotificationTapeTask extends BaseUploadTask {

	/**
	 * Subscription for the item read and bitmap load, disposed by cancelTask.
	 */
	private io.reactivex.rxjava3.disposables.Disposable disposable;

	String imageHash;
	/**
	 * Set from the size of the item list during execute; the notification call does not receive
	 * it.
	 */
	int totalImages;
	boolean isAnonymous;
	boolean isGalleryPost;

	public ShowSuccessNotificationTapeTask(String localAlbumId, String imageHash, boolean isAnonymous, boolean isGalleryPost) {
		this.localAlbumId = localAlbumId;
		this.imageHash = imageHash;
		this.isAnonymous = isAnonymous;
		this.isGalleryPost = isGalleryPost;
	}

	@Override
	public void cancelTask() {
		RxUtils.safeDispose(disposable);
	}

	@Override
	public void execute(UploadTaskCallback callback) {
		// Posted synchronously before any database work starts.
		BusProvider.getInstance().post(new UploadSuccessfulEvent(localAlbumId));

		callbackRef = new WeakReference<>(callback);
		disposable = UploadObservables.getUndeletedItemsForLocalAlbumId(localAlbumId)
		.flatMap(uploadItemModels -> {
			totalImages = uploadItemModels.size();
			return Observable.fromIterable(uploadItemModels);
		})
		.filter(uploadItemModel -> uploadItemModel.albumOrder == 0)
		.firstElement()
		.map(uploadItemModel -> {
			// get() blocks this io thread until the image load finishes.
			Bitmap bitmap = null;
			try {
				// Integer.MIN_VALUE requests the original image size
				bitmap = GlideApp.with(ImgurApplication.getAppContext())
														   .asBitmap()
														   .load(uploadItemModel.localUri)
														   .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
														   .get();
			} catch (Exception e) {
				Exceptions.propagate(e);
			}

			return bitmap;
		})
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(bitmap -> {
			UploadNotificationHelper.showUploadSuccessNotification(localAlbumId, imageHash, isAnonymous, isGalleryPost, bitmap);

			if (hasCallbackRef()) {
				callbackRef.get().onTaskSuccess(getTaskType());
			}
		}, throwable -> {
			// A load error still counts as task success; the notification is shown without an
			// image.
			UploadNotificationHelper.showUploadSuccessNotification(localAlbumId, imageHash, isAnonymous, isGalleryPost, null);
			if (hasCallbackRef()) {
				callbackRef.get().onTaskSuccess(getTaskType());
			}
		}, () -> {
			// Completing without a value means no item has albumOrder 0.
			UploadNotificationHelper.showUploadSuccessNotification(localAlbumId, imageHash, isAnonymous, isGalleryPost, null);
			if (hasCallbackRef()) {
				callbackRef.get().onTaskSuccess(getTaskType());
			}
		});

		// Delete cached items
		UploadObservables.deleteCachedUploads();
	}

	@Override
	public UploadTaskType getTaskType() {
		return UploadTaskType.ShowNotificationType;
	}

	/**
	 * Bus event carrying only the album id of the finished upload.
	 */
	public static class UploadSuccessfulEvent {
		public String localAlbumId;

		public UploadSuccessfulEvent(String localAlbumId) {
			this.localAlbumId = localAlbumId;
		}
	}
}
