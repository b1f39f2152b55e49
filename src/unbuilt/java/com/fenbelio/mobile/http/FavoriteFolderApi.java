/*
 * Declares Retrofit endpoints for favorite folders: creating, updating, deleting and listing
 * folders, adding or removing single items or batches, and paging a user's favorites overall,
 * gallery-only, unorganized or per folder. Every method returns its response model wrapped in j_2.
 * Several calls share one path and differ only by HTTP verb, so the annotation's verb alone
 * chooses the action.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.favoritefolder.FavoriteArrayResponse;
import com.fenbelio.mobile.model.favoritefolder.FavoritedResponse;
import com.fenbelio.mobile.model.favoritefolder.FolderArrayResponse;
import com.fenbelio.mobile.model.favoritefolder.FolderResponse;

import java.util.Map;

import m.j_2;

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

    //********
    // DELETE
    //********
    @DELETE("folders/{folderId}")
    j_2<BasicApiV3Response> deleteFolder(@Path("folderId") String folderId);

    /**
     * The same folder, type and hash path is used by addToFavoriteFolder with PUT and
     * fetchAccessInFolder with GET; only the DELETE verb makes this a removal.
     */
    @DELETE("folders/{folderId}/favorites/{itemType}/{itemHash}")
    j_2<BasicApiV3Response> removeFromFavoriteFolder(@Path("folderId") String folderId, @Path("itemType") String itemType, @Path("itemHash") String itemHash);

    //********
    // FORM
    //********
    @FormUrlEncoded
    @PATCH("folders/{folderId}")
    j_2<FolderResponse> updateFolderDetails(@Path("folderId") String folderId,
                                            @Field("name") String newFolderName,
                                            @Field("is_private") boolean isPrivate);

    /**
     * isPrivate is written as the form text true or false; this POST goes to the folder
     * collection, while updateFolderDetails PATCHes an existing folder by id with the same two
     * fields.
     */
    @FormUrlEncoded
    @POST("folders")
    j_2<FolderResponse> createFavoriteFolder(@Field("name") String folderName,
                                             @Field("is_private") boolean isPrivate);


    /**
     * Retrofit writes both maps into one form body, album entries before image entries, so a key
     * present in both maps is sent twice; a null key or value throws when the request is built.
     */
    @FormUrlEncoded
    @POST("folders/{folderId}/favorites/bulk/add")
    j_2<BasicApiV3Response> addFavoritesToFolder(@Path("folderId") String folderId,
                                                 @FieldMap Map<String, String> albumIdsMap,
                                                 @FieldMap Map<String, String> imageIdsMap);

    /**
     * Body layout matches addFavoritesToFolder; only the trailing delete path segment differs.
     */
    @FormUrlEncoded
    @POST("folders/{folderId}/favorites/bulk/delete")
    j_2<BasicApiV3Response> removeFavoritesFromFolder(@Path("folderId") String folderId,
                                                      @FieldMap Map<String, String> albumIdsMap,
                                                      @FieldMap Map<String, String> imageIdsMap);

    //********
    // GET
    //********
    @GET("account/{username}/favorites")
    j_2<FavoriteArrayResponse> fetchUserFavorites(@Path("username") String username,
                                                  @Query("page") int page,
                                                  @Query("sort") String sort,
                                                  @Query("direction") String direction);

    /**
     * Takes no direction parameter, unlike fetchUserFavorites; a null sort is left out of the
     * query while page, being an int, is always sent.
     */
    @GET("account/{username}/gallery_favorites")
    j_2<FavoriteArrayResponse> fetchGalleryOnlyUserFavorites(@Path("username") String username,
                                                             @Query("page") int page,
                                                             @Query("sort") String sort);

    @GET("folders")
    j_2<FolderArrayResponse> fetchFavoriteFolders(@Query("sort") String sort,
                                                  @Query("page") int page);

    @GET("folders/{folderId}")
    j_2<FolderResponse> fetchFolderDetails(@Path("folderId") String folderId);

    /**
     * The page query is appended after the fixed parameter, so page 2 for a name n gives
     * account/n/unorganized_favorites?album_previews=1&page=2.
     */
    @GET("account/{username}/unorganized_favorites?album_previews=1")
    j_2<FavoriteArrayResponse> fetchUnorganizedFavorites(@Path("username") String username,
                                                         @Query("page") int page);

    @GET("folders/{folderId}/favorites")
    j_2<FavoriteArrayResponse> fetchFavoritesInFolder(@Path("folderId") String folderId,
                                                      @Query("sort") String sort,
                                                      @Query("page") int page);

    /**
     * Parameters run page then sort, the reverse of fetchFavoritesInFolder; their differing types
     * turn a swapped call into a compile error rather than a wrong request.
     */
    @GET("account/{username}/folders/{folderId}/favorites")
    j_2<FavoriteArrayResponse> fetchGalleryOnlyFavoritesInFolder(@Path("username") String username,
                                                                 @Path("folderId") String folderId,
                                                                 @Query("page") int page,
                                                                 @Query("sort") String sort);

    /**
     * Lists folders under a username path, unlike fetchFavoriteFolders which uses the bare folders
     * path; a null sort is omitted.
     */
    @GET("account/{username}/folders")
    j_2<FolderArrayResponse> fetchPublicUserFolders(@Path("username") String username,
                                                    @Query("page") int page,
                                                    @Query("sort") String sort);


    /**
     * Fetches if an item, specified by {@code itemType} and {@code itemHash} exists in {@code folderId}
     */
    @GET("folders/{folderId}/favorites/{itemType}/{itemHash}")
    j_2<BasicApiV3Response> fetchAccessInFolder(@Path("folderId") String folderId,
                                                @Path("itemType") String itemType,
                                                @Path("itemHash") String itemHash);


    //********
    // POST
    //********
    @POST("{itemType}/{itemId}/favorite")
    j_2<FavoritedResponse> favorite(@Path("itemType") String itemType, @Path("itemId") String itemId);

    //********
    // PUT
    //********
    @PUT("folders/{folderId}/favorites/{itemType}/{itemHash}")
    j_2<BasicApiV3Response> addToFavoriteFolder(@Path("folderId") String folderId, @Path("itemType") String itemType, @Path("itemHash") String itemHash);

}
