/*
 * Deletes the images queued for deletion in one local album from the server, as one step of an
 * upload task queue. execute first reads the album's pending items on an io thread and turns each
 * into its delete hash, or its image hash when the delete hash is empty. Items with neither are
 * dropped. If no hashes remain it reports success at once; otherwise it sends them in comma-joined
 * batches, one request at a time, and reports success only if every response says so. Both
 * subscriptions are kept in fields so that cancelTask can dispose them, and the caller is reached
 * only through a weak reference.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import io.reactivex.rxjava3.schedulers.Schedulers;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

public class DeleteImagesTapeTask extends BaseUploadTask {

	/**
	 * Upper bound on hashes per request; with 45 hashes, buffer makes batches of 20, 20 and 5, so
	 * three requests are sent in order.
	 */
	private static final int MAX_DELETION_BATCH_SIZE = 20;
	/**
	 * Subscription for the database read of pending items, disposed by cancelTask.
	 */
	private io.reactivex.rxjava3.disposables.Disposable dbDisposable;
	/**
	 * Subscription for the batched server deletion; it is assigned only after the read finds
	 * hashes, and cancelTask disposes it.
	 */
	private io.reactivex.rxjava3.disposables.Disposable serverDisposable;

	public DeleteImagesTapeTask(String localAlbumId) {
		this.localAlbumId = localAlbumId;
	}

	// Internals

	private void getDeletedHashes(Consumer<List<String>> successAction, Consumer<Throwable> failAction) {

		// Flattens the item list, maps each item to one string and collects them back into a
		// single list. A failure anywhere restarts the read through RxUtils.RetryWithDelay(3, 15 *
		// 1000) before failAction runs, and both callbacks run on the main thread.
		dbDisposable =
			UploadObservables.getItemsToDeleteForLocalAlbumId(localAlbumId)
				.flatMap(Observable::fromIterable)
				.map(uploadItemModel -> {
					if (!TextUtils.isEmpty(uploadItemModel.deleteHash)) {
						// Accept deletion hash first, if there is one
						return uploadItemModel.deleteHash;
					} else if (!TextUtils.isEmpty(uploadItemModel.imageHash)) {
						// Otherwise do our best at getting an imageHash
						return uploadItemModel.imageHash;
					} else {
						// An empty string marks an item with no usable hash; the next step drops
						// it, so the result can be shorter than the item count.
						return "";
					}
				})
				.toList()
				.flatMap(strings -> {
					if (strings.isEmpty()) {
						// Nothing to delete, return empty list
						return Single.just(Collections.<String>emptyList());
					} else {
						// Validate the hashes
						List<String> validatedStrings = new ArrayList<>(strings.size());
						// Keeps the order and drops blanks, so ["a", "", "b"] becomes ["a", "b"].
						// If every item was blank the list is empty, and execute reports success
						// without sending a request.
						for (int i = 0; i < strings.size(); i++) {
							if (!TextUtils.isEmpty(strings.get(i))) {
								validatedStrings.add(strings.get(i));
							}
						}
						return Single.just(validatedStrings);
					}
				})
				.toObservable()
				.retryWhen(new RxUtils.RetryWithDelay(3, 15 * 1000))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				// Setup callbacks
				.subscribe(successAction, failAction);
	}

	/**
	 * Called from execute only with a non-empty list. It reports the combined result of all
	 * batches through callbackRef on the main thread.
	 */
	private void deleteImagesFromServer(List<String> deletionHashes) {

		// One retry object is shared by all batches and is reset after each successful response. A
		// retry resubscribes only the failing batch, so earlier batches are not sent again.
		final RxUtils.RetryWithDelay retryWithDelay = new RxUtils.RetryWithDelay(6, 15 * 1000);
		// Delete in batches of MAX_DELETION_BATCH_SIZE hashes per request
		serverDisposable =
			Observable.fromIterable(deletionHashes)
			.buffer(MAX_DELETION_BATCH_SIZE)
			.map(deleteHashes -> TextUtils.join(",", deleteHashes))
			.doOnNext(new RxUtils.WaitUntilDeviceHasNetworkConnection<>())
			.concatMap(deleteHashes -> ImgurApplication.component().creationApi().deleteImages(deleteHashes)
				.doOnNext( response -> retryWithDelay.reset())
				.retryWhen(retryWithDelay))
			.toList()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(deleteImagesResponseBodies -> {
				// Every batch's response must report success. A null or empty
				// result list reports nothing.
				if (hasCallbackRef() && deleteImagesResponseBodies != null && !deleteImagesResponseBodies.isEmpty()) {
					boolean allSucceeded = true;
					for (V3EmptyDataResponse emptyDataResponse : deleteImagesResponseBodies) {
						// A missing response counts as a failure. The loop does not stop early,
						// but one failed batch out of three is enough to fail the whole task.
						if (emptyDataResponse == null || !emptyDataResponse.getSuccess()) {
							allSucceeded = false;
						}
					}
					if (allSucceeded) {
						callbackRef.get().onTaskSuccess(UploadTaskType.DeleteImagesType);
					} else {
						// Can't get error type because none is returned
						callbackRef.get().onTaskFailure(UploadTaskType.DeleteImagesType, UploadTaskCallback.UploadFailureType.GENERIC);
					}
				}

			}, throwable -> {
				// Reached when a request still fails after its retries or the stream errors; no
				// detail about the batch is passed on.
				if (hasCallbackRef()) {
					callbackRef.get().onTaskFailure(UploadTaskType.DeleteImagesType, UploadTaskCallback.UploadFailureType.GENERIC);
				}
			});
	}

	@Override
	public void cancelTask() {
		// Stops both the database read and any batch deletion that is still running.
		RxUtils.safeDispose(dbDisposable, serverDisposable);
	}

	// Public contract methods

	@Override public void execute(final UploadTaskCallback callback) {
		// A weak reference, so the task does not keep the caller alive; every callback checks it
		// before use.
		callbackRef = new WeakReference<>(callback);
		getDeletedHashes(strings -> {
				if (strings == null || strings.isEmpty()) {
					if (hasCallbackRef()) {
						callbackRef.get().onTaskSuccess(UploadTaskType.DeleteImagesType);
					}
				} else {
					// Cached uploads are cleared as soon as the deletion starts, not after the
					// server confirms it.
					deleteImagesFromServer(strings);
					// Delete cached uploads
					UploadObservables.deleteCachedUploads();
				}
			}, new DeleteImagesFailAction(callbackRef)
		);
	}

	@Override
	public UploadTaskType getTaskType() {
		return UploadTaskType.DeleteImagesType;
	}

	// Local helper classes

	private static class DeleteImagesFailAction implements Consumer<Throwable> {

		/**
		 * Shares the task's weak reference, so a failed database read cannot keep the caller alive
		 * either.
		 */
		WeakReference<UploadTaskCallback> callbackRef;

		public DeleteImagesFailAction(WeakReference<UploadTaskCallback> callbackRef) {
			this.callbackRef = callbackRef;
		}

		@Override
		public void accept(Throwable throwable) {
			// Checks both the reference and its referent, since the caller may already have been
			// collected.
			if (callbackRef != null && callbackRef.get() != null) {
				callbackRef.get().onTaskFailure(UploadTaskType.DeleteImagesType, UploadTaskCallback.UploadFailureType.GENERIC);
			}
		}
	}

}
