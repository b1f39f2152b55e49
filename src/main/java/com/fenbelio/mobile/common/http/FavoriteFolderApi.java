/*
 * Declares the Retrofit endpoints for favorite folders: creating, reading, updating and deleting
 * folders, adding favorites one at a time or in bulk, and paging through a user's favorites,
 * folders and unorganized favorites. Each method maps its arguments onto path segments, query
 * parameters or form fields and returns an RxJava Observable of the parsed response. The interface
 * holds no state, and no method applies the default sort, direction or bulk-key constants, so
 * callers must pass those values in.
 */
package com.fenbelio.mobile.common.http;

import io.reactivex.rxjava3.core.Observable;

import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.favoritefolder.FavoriteArrayResponse;
import com.fenbelio.mobile.common.model.favoritefolder.FolderArrayResponse;
import com.fenbelio.mobile.common.model.favoritefolder.FolderResponse;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FavoriteFolderApi {

    String FETCH_FAVORITES_DEFAULT_SORT_STRING = "title";
    String FETCH_FAVORITES_DEFAULT_DIRECTION_STRING = "asc";
    String BULK_ALBUM_IDS_MAP_KEY = "album_ids";
    String BULK_IMAGE_IDS_MAP_KEY = "image_ids";

    /**
     * Sends name and is_private as a form-encoded body; Retrofit's built-in conversion writes the
     * boolean as the text true or false.
     */
    @FormUrlEncoded
    @POST("folders")
    Observable<FolderResponse> createFavoriteFolder(@Field("name") String folderName, @Field("is_private") boolean isPrivate);

    /**
     * Takes sort before page, unlike the account-level fetches below, so positional arguments must
     * follow each signature.
     */
    @GET("folders/{folderId}/favorites")
    Observable<FavoriteArrayResponse> fetchFavoritesInFolder(@Path("folderId") String folderId, @Query("sort") String sortBy, @Query("page") int nextPage);

    @GET("account/{username}/folders")
    Observable<FolderArrayResponse> fetchPublicUserFolders(@Path("username") String username, @Query("page") int page, @Query("sort") String sortBy);

    @GET("folders")
    Observable<FolderArrayResponse> fetchFavoriteFolders(@Query("sort") String sortBy, @Query("page") int page);

    @GET("folders/{folderId}")
    Observable<FolderResponse> fetchFolderDetails(@Path(("folderId")) String folderId);

    /**
     * Both fields are sent on every update, so changing one means passing the current value of the
     * other.
     */
    @FormUrlEncoded
    @PATCH("folders/{folderId}")
    Observable<FolderResponse> updateFolderDetails(@Path("folderId") String folderId, @Field("name") String folderName, @Field("is_private") boolean isPrivate);

    @DELETE("folders/{folderId}")
    Observable<BasicApiV3Response> deleteFolder(@Path("folderId") String folderId);

    /**
     * PUT with no body; the folder id, item type and item id all travel as path segments.
     */
    @PUT("folders/{folderId}/favorites/{itemType}/{itemHash}")
    Observable<BasicApiV3Response> addToFavoriteFolder(@Path("folderId") String folderId, @Path("itemType") String itemType, @Path("itemHash") String itemId);

    /**
     * Both maps are merged into one form body, and the folderId placeholder is filled from the
     * parameter named basePath.
     */
    @FormUrlEncoded
    @POST("folders/{folderId}/favorites/bulk/add")
    Observable<BasicApiV3Response> addFavoritesToFolder(@Path("folderId") String basePath, @FieldMap Map<String, String> albumIds, @FieldMap Map<String, String> imageIds);

    @FormUrlEncoded
    @POST("folders/{folderId}/favorites/bulk/delete")
    Observable<BasicApiV3Response> removeFavoritesFromFolder(@Path("folderId") String basePath, @FieldMap Map<String, String> albumIds, @FieldMap Map<String, String> imageIds);

    @GET("account/{username}/unorganized_favorites")
    Observable<FavoriteArrayResponse> fetchUnorganizedFavorites(@Path("username") String username, @Query("sort") String sortBy, @Query("page") int page);

    /**
     * Only this fetch takes a direction; its order is page, sort, direction.
     */
    @GET("account/{username}/favorites")
    Observable<FavoriteArrayResponse> fetchUserFavorites(@Path("username") String username, @Query("page") int pageNumber, @Query("sort") String sortBy, @Query("direction") String direction);

    @GET("account/{username}/folders/{folderId}/favorites")
    Observable<FavoriteArrayResponse> fetchGalleryOnlyFavoritesInFolder(@Path("username") String username, @Path("folderId") String folderId, @Query("page") int page, @Query("sort") String sortBy);
}
