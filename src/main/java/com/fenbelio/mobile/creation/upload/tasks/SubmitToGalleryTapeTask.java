/*
 * Submits an uploaded album or single image to the public gallery with the user's title, tags and
 * mature flag. execute picks the submission type from whether an album hash is stored, waits for a
 * network connection, looks up the hash and calls the gallery API on an io thread, retrying the
 * whole chain through RxUtils.RetryWithDelay(3, 15 * 1000). A successful response builds a gallery
 * item with a share link, logs an analytics event and reports success. A failed response or an
 * error reports a GENERIC failure on the main thread through onFailure. The hash field is written
 * inside the chain and read again in onNext.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import io.reactivex.rxjava3.schedulers.Schedulers;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.creation.CreationAnalytics;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.UploadUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.exceptions.Exceptions;

import androidx.collection.ArrayMap;

public class SubmitToGalleryTapeTask extends BaseUploadTask {

	/**
	 * Type sent when the local album has a stored album hash.
	 */
	private static final String POST_SUBMISSION_TYPE = "album";
	/**
	 * Type sent when there is no album hash; it needs exactly one image hash.
	 */
	private static final String SINGLE_IMAGE_SUBMISSION_TYPE = "image";
	private static final String PARAM_TERMS = "terms";
	private static final String PARAM_MATURE = "mature";
	private static final String PARAM_TAGS = "tags";

	/**
	 * Gallery id being submitted, either the album hash or the single image hash; it is set during
	 * execute and reused for the share link.
	 */
	String hash;
	String title;
	String tags;
	boolean isMature;
	int retries;

	public SubmitToGalleryTapeTask(String title, String tags, boolean isMature, String localAlbumId) {
		this.title = title;
		this.tags = tags;
		this.isMature = isMature;
		this.localAlbumId = localAlbumId;
		this.retries = 0;
	}

	/*
	 * paramMap for submit to Gallery
	 */
	private Map<String, String> createParamMap() {
		// Tags and mature are added only when set, while terms is always "1"; with empty tags and
		// isMature false, the map holds only terms=1.
		Map<String, String> paramMap = new ArrayMap<>();
		if (!TextUtils.isEmpty(tags)) {
			paramMap.put(PARAM_TAGS, tags);
		}
		paramMap.put(PARAM_TERMS, "1");
		if (isMature) {
			paramMap.put(PARAM_MATURE, "1");
		}

		return paramMap;
	}

	/*
	* helper to emit and handle failures
	* */
	private void onFailure(OnFailureEvent event){
		// Wraps the callback in a one-item Observable subscribed on the main thread, so the
		// failure callback runs there whatever thread calls onFailure.
		Observable.just(event).doOnNext(onFailureEvent -> {
			if (hasCallbackRef()) {
				callbackRef.get().onTaskFailure(getTaskType(), onFailureEvent.errorBody, onFailureEvent.failureType);
			}
		}).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
	}

	/*
	* Helper class for handling failures
	* */
	private static class OnFailureEvent {
		/**
		 * Server response text or a resource message; it may be null.
		 */
		public String errorBody;
		public UploadTaskCallback.UploadFailureType failureType;

		public OnFailureEvent(@Nullable String errorBody, UploadTaskCallback.UploadFailureType failureType) {
			this.errorBody = errorBody;
			this.failureType = failureType;
		}
	}

	/**
	 * There is nothing to dispose, because the subscription is not stored, so cancelling does not
	 * stop a submission already under way.
	 */
	@Override public void cancelTask() {
	}

	@Override public void execute(final UploadTaskCallback callback) {
		// An empty title is replaced by a single dot, both in the request and in the gallery item
		// built on success.
		title = TextUtils.isEmpty(title) ? "." : title;
		callbackRef = new WeakReference<>(callback);
		// A stored album hash means an album post; without one the local album is submitted as a
		// single image.
		String submitType = !TextUtils.isEmpty(UploadUtils.getAlbumHash(localAlbumId))
				? POST_SUBMISSION_TYPE
				: SINGLE_IMAGE_SUBMISSION_TYPE;

		Observable.just(submitType)
		.doOnNext(new RxUtils.WaitUntilDeviceHasNetworkConnection<>())
		.flatMap(type -> {
			if (type.equals(SINGLE_IMAGE_SUBMISSION_TYPE)) {
				ArrayList<String> imageHashes;
				try {
					// Blocks the io thread until the first list of image hashes arrives.
					imageHashes = UploadObservables.getHashesForLocalAlbumId(localAlbumId).blockingFirst();
				} catch (Exception e) {
					throw Exceptions.propagate(e);
				}

				// A single image post needs exactly one uploaded hash; otherwise report a database error
				if (imageHashes == null || imageHashes.size() != 1) {
					if (hasCallbackRef()) {
						onFailure(new OnFailureEvent(StringUtils.getStringFromRes(R.string.creation_upload_database_error), UploadTaskCallback.UploadFailureType.GENERIC));
					}
					// Empty completes the stream without onNext, so after the failure report no
					// success callback follows.
					return Observable.<V3EmptyDataResponse>empty();
				}

				if (imageHashes != null) {
					hash = imageHashes.get(0);
				}
			} else {
				hash = UploadUtils.getAlbumHash(localAlbumId);
			}

			// Visibility is always "public"; the param map adds terms, tags and mature.
			return ImgurApplication.component().creationApi().submitToGallery(type, hash, title, "public", createParamMap());
		})
		.retryWhen(new RxUtils.RetryWithDelay(3, 15 * 1000))
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new DisposableObserver<V3EmptyDataResponse>() {
			@Override
			public void onComplete() {
				// ignored
			}

			@Override
			public void onNext(@NonNull V3EmptyDataResponse emptyResponse) {
				if (emptyResponse.getSuccess()) {
					GalleryItem givenGalleryItem = new GalleryItemApiModel();
					givenGalleryItem.setId(hash);
					givenGalleryItem.setTitle(title);
					// The share link is the web base URI plus gallery and the hash, e.g.
					// base/gallery/abc for hash abc.
					String shareLink = EndpointConfig.getWebUri()
							.buildUpon()
							.appendPath("gallery")
							.appendPath(hash)
							.build()
							.toString();
					givenGalleryItem.setLink(shareLink);
					givenGalleryItem.setAccountUrl(ImgurApplication.component().imgurAuth().getUsernameSafe());

					// The same stored-album-hash test that chose the submission type, rerun
					// because submitType is local to execute.
					boolean isAlbum = !TextUtils.isEmpty(UploadUtils.getAlbumHash(localAlbumId));
					CreationAnalytics.generateAnalyticsEventShareOnImgur(hash, isAlbum, tags);

					if (hasCallbackRef()) {
						callbackRef.get().onTaskSuccess(getTaskType());
					}
				} else {
					onFailure(new OnFailureEvent(null, UploadTaskCallback.UploadFailureType.GENERIC));
				}
			}

			@Override
			public void onError(@NonNull Throwable throwable) {
				// notify error
				String errorMessage = ResponseUtils.getResponseBodyText(throwable);
				// Reached once the retries are used up. The response body text, if any, goes to
				// the callback and to the failure log along with the status code.
				onFailure(new OnFailureEvent(errorMessage, UploadTaskCallback.UploadFailureType.GENERIC));

				logTaskFailureEvent(
						R.string.crashlytics_event_upload_gallery_submit_failure,
						ResponseUtils.getStatusCode(throwable),
						errorMessage);
			}
		});
	}

	@Override
	public UploadTaskType getTaskType() {
		return UploadTaskType.SubmitToGalleryType;
	}
}
