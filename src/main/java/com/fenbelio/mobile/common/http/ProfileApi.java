/*
 * Retrofit interface for account and profile endpoints: account info, covers and avatars, a user's
 * posts and favorites by page and sort, follows, followed tags, blocked users and account
 * settings. Most lists take a page number in the path, while the blocked-user and followed-tag
 * lists continue from a next-page URL that is passed whole. Results come back as RxJava 3 Single,
 * Observable or Completable.
 */
package com.fenbelio.mobile.common.http;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.fenbelio.mobile.common.model.AvatarsV3Response;
import com.fenbelio.mobile.common.model.CoversV3Response;
import com.fenbelio.mobile.common.model.FollowerListResponse;
import com.fenbelio.mobile.common.model.GalleryItemArrayResponse;
import com.fenbelio.mobile.common.model.GalleryProfileResponse;
import com.fenbelio.mobile.common.model.ImgurAccountInfoResponse;
import com.fenbelio.mobile.common.model.MutedUserResponse;
import com.fenbelio.mobile.common.model.ProfileAvatarV3Response;
import com.fenbelio.mobile.common.model.ProfileCoverV3Response;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.common.model.usertags.UserFollowedTagResponse;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Explains how endpoints will be called with retrofit
 */
public interface ProfileApi {

    @GET("account/{username}")
    Single<ImgurAccountInfoResponse> profile(@Path("username") String username);

    @GET("account/{username}/cover")
    Single<ProfileCoverV3Response> cover(@Path("username") String username);

    @GET("account/{username}/available_covers")
    Single<CoversV3Response> covers(@Path("username") String username);

    @GET("account/{username}/avatar")
    Single<ProfileAvatarV3Response> avatar(@Path("username") String username);

    @GET("account/{username}/available_avatars")
    Single<AvatarsV3Response>avatars(@Path("username") String username);

    @GET("account/{username}/gallery_profile")
    Single<GalleryProfileResponse> galleryProfile(@Path("username") String username);

    /**
     * Retrofit binds path values by name, so although sort comes before page in the arguments, the
     * URL reads submissions/{page}/{sort}; page 2 with "newest" gives submissions/2/newest.
     */
    @GET("account/{username}/submissions/{page}/{sort}")
    Observable<GalleryItemArrayResponse> getOwnGalleryPosts(@Path("username") String username, @Path("sort") String sort, @Path("page") int page);

    @GET("account/me/albums_hidden/{sort}/{page}?album_previews=1")
    Observable<GalleryItemArrayResponse> getOwnHiddenPosts(@Path("sort") String sort, @Path("page") int page);

    @GET("account/{username}/items/{sort}/{page}")
    Observable<GalleryItemArrayResponse> profileSubmissions(@Path("username") String username, @Path("sort") String filterMode, @Path("page") int page);

    /**
     * Uses the same page-then-sort order as getOwnGalleryPosts, while profileSubmissions and
     * getOwnPosts put sort before page.
     */
    @GET("account/{username}/gallery_favorites/{page}/{sort}")
    Observable<GalleryItemArrayResponse> profileFavoritesPublic(@Path("username") String username, @Path("sort") String filterMode, @Path("page") int page);

    @GET("account/{username}/favorites/{page}/{sort}")
    Observable<GalleryItemArrayResponse> profileFavorites(@Path("username") String username, @Path("sort") String filterMode, @Path("page") int page);

    @GET("account/{username}/submissions/{page}")
    Observable<GalleryItemArrayResponse> profilePublicSubmissions(@Path("username") String username, @Path("page") int page);

    @GET("account/me/items/{sort}/{page}")
    Observable<GalleryItemArrayResponse> getOwnPosts(@Path("sort") String filterMode, @Path("page") int page);

    @GET("account/me/follow/users/{page}")
    Observable<FollowerListResponse> getFollowerList(@Path("page") int page);

    /**
     * Users are addressed by numeric id, whereas followed tags use their name in the path.
     */
    @GET("account/me/follow/user/{user_id}")
    Observable<UserFollow> getFollowInfo(@Path("user_id") long userId);

    /**
     * Following returns the resulting UserFollow as a Single; unfollowing only reports success or
     * failure.
     */
    @POST("account/me/follow/user/{user_id}")
    Single<UserFollow> followUser(@Path("user_id") long userId);

    @DELETE("account/me/follow/user/{user_id}")
    Completable unfollowUser(@Path("user_id") long userId);

    @GET("account/me/tags")
    Single<UserFollowedTagResponse> getUserFollowedTags();

    @GET("account/me/block")
    Single<MutedUserResponse> getUserMutedItems();

    /**
     * changePassword and updateProfile POST to the same settings path and differ only in the
     * fields they send.
     */
    @FormUrlEncoded
    @POST("account/me/settings")
    Observable<V3EmptyDataResponse> changePassword(@Field("current_password") String currentPassword, @Field("password") String password, @Field("confirm_password")String confirmPassword);

    /**
     * delete_images is sent as the caller's string, not as a boolean.
     */
    @FormUrlEncoded
    @POST("account/me/delete")
    Observable<V3EmptyDataResponse> deleteAccount(@Field("password") String password, @Field("delete_images") String deleteImages);

    /**
     * Every entry in params becomes a form field; a null map, key or value makes Retrofit throw
     * before sending.
     */
    @FormUrlEncoded
    @POST("account/me/settings")
    Observable<V3EmptyDataResponse> updateProfile(@FieldMap Map<String, String> params);

    @GET
    Single<MutedUserResponse> getNextUserMutedItems(@Url String nextPage);

    @GET
    Single<UserFollowedTagResponse> fetchNextFollowedItemsPage(@Url String nextPage);
}
