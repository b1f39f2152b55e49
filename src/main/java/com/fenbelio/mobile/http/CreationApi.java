package com.fenbelio.mobile.http;

import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.model.AlbumResponse;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.GalleryItemResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Endpoints related to the creation of items.
 */
public interface CreationApi {

    /**
     * The private setting is spelled "hidden" on the wire, not "private", so compare privacy
     * values against these constants rather than a literal.
     */
    String PRIVACY_VALUE_PRIVATE = "hidden";
    String PRIVACY_VALUE_PUBLIC = "public";

    /**
     * Creates an album.
     */
    @POST("album")
    @FormUrlEncoded
    Observable<AlbumResponse> createAlbum(@FieldMap Map<String, String> options, @Field("privacy") String privacy, @Field("title") String images);

    /**
     * Posts to the gallery.
     *
     * @param galleryItemType - "image" or "album"
     * @param id              - The hash id of your album, image, etc
     * @param optionMap       - Post options
     */
    @POST("gallery/{galleryItemType}/{hash}")
    @FormUrlEncoded
    Observable<V3EmptyDataResponse> submitToGallery(@Path("galleryItemType") String galleryItemType, @Path("hash") String id, @Field("title") String title, @Field("privacy") String privacy, @FieldMap Map<String, String> optionMap);

    /**
     * Posts to the gallery without a privacy field.
     *
     * @param galleryItemType - "image" or "album"
     * @param id              - The hash id of your album, image, etc
     * @param moreOptions     - Post options
     */
    @Deprecated
    @POST("gallery/{galleryItemType}/{hash}")
    @FormUrlEncoded
    Call<GalleryItemResponse> submitToGalleryLegacy(@Path("galleryItemType") String galleryItemType, @Path("hash") String id, @Field("title") String title, @FieldMap Map<String, String> moreOptions);

    /**
     * The type fills the first path segment, so type "album" with hash "abc" becomes PUT
     * album/abc. Every map entry is sent as its own form field next to privacy. Retrofit rejects a
     * null map, key or value, and an empty map adds only privacy.
     */
    @PUT("{galleryItemType}/{hash}")
    @FormUrlEncoded
    Observable<V3EmptyDataResponse> updateAlbum(@Path("galleryItemType") String type, @Path("hash") String albumHash, @Field("privacy") String privacy, @FieldMap Map<String, String> imageHashes);

    /**
     * Deletes an image.
     */
    @DELETE("image/{csvItemIds}")
    Observable<V3EmptyDataResponse> deleteImages(@Path("csvItemIds") String items);

    /**
     * Deletes an album.
     *
     * @param galleryItemId - Either the album hash or the session delete hash
     */
    @DELETE("album/{galleryItemId}")
    Observable<V3EmptyDataResponse> deleteAlbum(@Path("galleryItemId") String galleryItemId);

    /**
     * Updates the title and description of an image.
     *
     * @param imageId     - Either the image hash or the session delete hash
     * @param title       - The updated image title
     * @param description - The updated image description
     */
    @POST("image/{imageId}")
    @FormUrlEncoded
    Observable<V3EmptyDataResponse> updateImageDetails(@Path("imageId") String imageId, @Field("title") String title, @Field("description") String description);

    /**
     * Claims uploads for the logged in account.
     * The delete hashes are passed comma separated.
     */
    @POST("account/me/associateimages/")
    @FormUrlEncoded
    Observable<BasicApiV3Response> claimImageOwnership(@Field("deletehashes") String imageHashes);
}
