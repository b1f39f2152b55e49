/*
 * Decorates a GalleryService by forwarding every call, with the same arguments, to a wrapped
 * instance. Each of the six results goes through HookHelper.logExceptions, so JSON parse failures
 * are reported before they reach subscribers. The hook keeps no state besides the delegate and
 * adds no retry, caching or transformation. Callers get the delegate's stream plus that logging
 * side effect.
 */
package com.fenbelio.mobile.http.hooks;

import com.fenbelio.mobile.http.GalleryService;
import com.fenbelio.mobile.model.AlbumResponse;
import com.fenbelio.mobile.model.GalleryItemArrayResponse;
import com.fenbelio.mobile.model.GalleryItemResponse;
import com.fenbelio.mobile.model.ImageItemResponse;

import java.util.Map;

import m.Observable;

import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class GalleryServiceHook implements GalleryService {
	/**
	 * Delegate set only in the constructor and not checked for null there, so a null delegate
	 * fails on the first forwarded call.
	 */
	private GalleryService api;

	public GalleryServiceHook(GalleryService api) {
		this.api = api;
	}

	@Override
	public Observable<GalleryItemResponse> fetchGalleryPost(@Path("id") String id) {
		return HookHelper.logExceptions(api.fetchGalleryPost(id));
	}

	@Override
	public Observable<AlbumResponse> fetchUnlistedAlbum(@Header("Dont-Use-Bearer-Token") String dontUseBearerToken,
			@Path("id") String albumId) {
		// The header value and album id are passed straight through; the hook neither checks nor
		// alters them.
		return HookHelper.logExceptions(api.fetchUnlistedAlbum(dontUseBearerToken, albumId));
	}

	@Override
	public Observable<ImageItemResponse> fetchUnlistedImage(@Header("Dont-Use-Bearer-Token") String dontUseBearerToken,
			@Path("id") String albumId) {
		return HookHelper.logExceptions(api.fetchUnlistedImage(dontUseBearerToken, albumId));
	}

	@Override
	public Observable<GalleryItemArrayResponse> galleryItemsByOptions(@Path("section") String section,
	                                                                  @Path("sort") String sort, @Path("page") int page,
	                                                                  @QueryMap Map<String, String> options) {
		// Page and options go to the delegate unchecked, so a zero or negative page reaches the
		// delegate as given.
		return HookHelper.logExceptions(api.galleryItemsByOptions(section, sort, page, options));
	}

	@Override
	public Observable<GalleryItemArrayResponse> galleryItemsByTopicId(@Path("topicId") int topicId,
			@Path("sort") String sort, @Path("page") int page) {
		return HookHelper.logExceptions(api.galleryItemsByTopicId(topicId, sort, page));
	}

	@Override
	public Observable<GalleryItemArrayResponse> galleryItemsByTopicName(@Path("topicName") String topicName,
			@Path("sort") String sort, @Path("page") int page) {
		return HookHelper.logExceptions(api.galleryItemsByTopicName(topicName, sort, page));
	}
}
