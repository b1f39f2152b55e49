/*
 * Builds RxJava observables for gallery network calls and keeps the local ObjectBox post store in
 * step with deletions. Fetches go through the application component's api and galleryService.
 * Deletions go through creationApi: they map the reply to its success flag, turn any error into
 * false, and on success remove the PostEntity rows whose postId equals the item's id.
 * deleteAlbumFromServer always goes on to deleteUnlistedImagesApi after the album call, whatever
 * its result.
 */
package com.fenbelio.mobile.gallery.grid;

import io.reactivex.rxjava3.functions.Function;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemResponse;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox;
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity;
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_;
import com.fenbelio.mobile.util.RxUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class GalleryObservables {

	/**
	 * A page of a topic's gallery in the given sort (its API name); an answer without data is an
	 * empty page.
	 */
	public static Observable<List<com.fenbelio.mobile.model.GalleryItem>> fetchGallery(int topicId, String sort, int page) {
		return ImgurApplication.component().api().topicGallery(topicId, sort, page)
				.map(response -> response.getData() == null ? new ArrayList<>() : response.getData());
	}

	/**
	 * Unwraps the response to its single data item and applies the shared API request schedulers.
	 */
	public static Observable<GalleryItem> fetchGalleryPost(String postId) {
		return ImgurApplication.component().galleryService()
				.fetchGalleryPost(postId)
				.flatMap(new Function<GalleryItemResponse, Observable<GalleryItem>>() {
					@Override
					public Observable<GalleryItem> apply(@NonNull GalleryItemResponse galleryItemResponse) {
						return Observable.just(galleryItemResponse.getData());
					}
				})
				.compose(RxUtils.applyApiRequestSchedulers());
	}

	/**
	 * Runs only on a reported success. It removes every stored PostEntity whose postId matches the
	 * item's id exactly (case-sensitive). On false, nothing local changes.
	 */
	static void onImagesDeleted(final GalleryItem galleryItem, Boolean deleted) {
		if (deleted) {
			ImgurBox imgurBox = ImgurBox.INSTANCE;
			Box<PostEntity> postBox = imgurBox.getBoxStore().boxFor(PostEntity.class);
			postBox.remove(
					postBox.query().equal(PostEntity_.postId, galleryItem.getId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
							.build().find()
			);
		}
	}

	/**
	 * Deletes all of the item's images in one request using their comma-joined ids. Because of
	 * onErrorResumeWith, a failed request emits false instead of an error. The local removal in
	 * doOnNext runs on whichever value comes through.
	 */
	public static Observable<Boolean> deleteUnlistedImagesApi(final GalleryItem galleryItem) {
		String csvIds = csvImageIds(galleryItem.getImages());
		// If there are no images, or only null entries, the join is empty, so no request is sent
		// and false is emitted at once.
		if (!TextUtils.isEmpty(csvIds)) {
			return ImgurApplication.component()
					.creationApi()
					.deleteImages(csvIds)
					.map((value) -> value.getSuccess())
					.onErrorResumeWith(Observable.just(false))
					.doOnNext((deleted) -> onImagesDeleted(galleryItem, deleted))
					.compose(RxUtils.applyApiRequestSchedulers());
		} else {
			return Observable.just(false);
		}
	}

	public static Observable<Boolean> deleteAlbumFromServer(final GalleryItem galleryItem) {
		return ImgurApplication.component()
				.creationApi()
				.deleteAlbum(galleryItem.getId())
				.map((value) -> value.getSuccess())
				.onErrorResumeWith(Observable.just(false))
				.flatMap((deleted) -> onAlbumDeleted(galleryItem, deleted))
				.compose(RxUtils.applyApiRequestSchedulers());
	}

	/**
	 * Removes the local rows only when the album delete succeeded. Either way, the returned
	 * observable is the image deletion, so subscribers get the images result, not the album's.
	 */
	static Observable<Boolean> onAlbumDeleted(final GalleryItem galleryItem, Boolean deleted) {
		if (deleted) {
			ImgurBox imgurBox = ImgurBox.INSTANCE;
			Box<PostEntity> postBox = imgurBox.getBoxStore().boxFor(PostEntity.class);
			postBox.remove(
					postBox.query().equal(PostEntity_.postId, galleryItem.getId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
							.build().find()
			);
		}
		return deleteUnlistedImagesApi(galleryItem);
	}

	/**
	 * Skips null entries and joins the ids of the rest with commas. For example, items with ids
	 * x1, null and x2 give "x1,x2". A null or empty list gives an empty string.
	 */
	@NonNull
	private static String csvImageIds(List<ImageItem> images) {
		List<String> idList = new ArrayList<>();
		if (images != null) {
			for (ImageItem item : images) {
				if (item != null) {
					idList.add(item.getId());
				}
			}
		}
		return TextUtils.join(",", idList);
	}

}
