/*
 * Declares Retrofit GET endpoints that read a single gallery post, paged gallery and topic
 * listings, and single albums or images, each returned as an RxJava Observable of the parsed
 * response. The four post and listing methods fix the Dont-Use-Bearer-Token header to true, while
 * the two unlisted fetches let the caller supply that header's value.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.common.model.GalleryItemArrayResponse;
import com.fenbelio.mobile.common.model.GalleryItemResponse;
import com.fenbelio.mobile.common.model.ImageItemResponse;
import com.fenbelio.mobile.model.AlbumResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface GalleryService {

    @GET("gallery/{id}")
    @Headers("Dont-Use-Bearer-Token: true")
    Observable<GalleryItemResponse> fetchGalleryPost(@Path("id") String id);

    /**
     * The int page becomes its decimal text in the path, and the options map is appended as extra
     * query parameters after album_previews=1; Retrofit throws if a map value is null.
     */
    @GET("gallery/{section}/{sort}/{page}?album_previews=1")
    @Headers("Dont-Use-Bearer-Token: true")
    Observable<GalleryItemArrayResponse> galleryItemsByOptions(@Path("section") String section,
                                                        @Path("sort") String sort,
                                                        @Path("page") int page,
                                                        @QueryMap Map<String, String> options);

    @GET("topics/{topicId}/{sort}/{page}?album_previews=1")
    @Headers("Dont-Use-Bearer-Token: true")
    Observable<GalleryItemArrayResponse> galleryItemsByTopicId(@Path("topicId") int topicId,
                                                        @Path("sort") String sort,
                                                        @Path("page") int page);

    /**
     * Uses the same topics path as galleryItemsByTopicId, filling the first segment with a name
     * instead of a numeric id.
     */
    @GET("topics/{topicName}/{sort}/{page}?album_previews=1")
    @Headers("Dont-Use-Bearer-Token: true")
    Observable<GalleryItemArrayResponse> galleryItemsByTopicName(@Path("topicName") String topicName,
                                                          @Path("sort") String sort,
                                                          @Path("page") int page);

    /**
     * Retrofit drops the header when noBearerToken is null, so each caller decides per request
     * whether it is sent.
     */
    @GET("album/{id}")
    Observable<AlbumResponse> fetchUnlistedAlbum(@Header("Dont-Use-Bearer-Token") String noBearerToken,
                                          @Path("id") String id);

    @GET("image/{id}")
    Observable<ImageItemResponse> fetchUnlistedImage(@Header("Dont-Use-Bearer-Token") String noBearerToken,
                                              @Path("id") String id);

}
