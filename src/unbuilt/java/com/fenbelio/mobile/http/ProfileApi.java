/*
 * Declares the Retrofit calls for account profiles: reading a user's profile, submissions,
 * favorites, comments, avatar and cover; changing settings or deleting the account; following
 * users; and listing followed tags and muted users. Most paged lists take a page number in the
 * path. The tag and muted lists are the exception: their later pages are fetched by passing a full
 * next-page URL through @Url.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.model.AvatarsV3Response;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.CoversV3Response;
import com.fenbelio.mobile.model.FollowerListResponse;
import com.fenbelio.mobile.model.GalleryCommentArrayResponse;
import com.fenbelio.mobile.model.GalleryItemArrayResponse;
import com.fenbelio.mobile.model.GalleryProfileResponse;
import com.fenbelio.mobile.model.ImgurAccountInfoResponse;
import com.fenbelio.mobile.model.MutedUserResponse;
import com.fenbelio.mobile.model.ProfileAvatarV3Response;
import com.fenbelio.mobile.model.ProfileCoverV3Response;
import com.fenbelio.mobile.model.UserFollow;
import com.fenbelio.mobile.model.usertags.UserFollowedTagResponse;

import java.util.Map;

import m.j_2;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ProfileApi {
    @GET("account/{username}/gallery_profile")
    j_2<GalleryProfileResponse> galleryProfile(@Path("username") String username);

    @GET("account/{username}/items/{sort}/{page}")
    j_2<GalleryItemArrayResponse> profileSubmissions(@Path("username") String username,
                                                              @Path("sort") String sort,
                                                              @Path("page") int page);

    @GET("account/{username}/submissions/{page}")
    j_2<GalleryItemArrayResponse> profilePublicSubmissions(@Path("username") String username,
                                                                    @Path("page") int page);

    @GET("account/{username}/favorites/{page}/{sort}")
    j_2<GalleryItemArrayResponse> profileFavorites(@Path("username") String username,
                                                            @Path("sort") String sort,
                                                            @Path("page") int page);

    @GET("account/{username}/gallery_favorites/{page}/{sort}")
    j_2<GalleryItemArrayResponse> profileFavoritesPublic(@Path("username") String username,
                                                                  @Path("sort") String sort,
                                                                  @Path("page") int page);

    /**
     * Comments use the sort-then-page order, like profileSubmissions.
     */
    @GET("account/{username}/comments/{sort}/{page}")
    j_2<GalleryCommentArrayResponse> profileComments(@Path("username") String username,
                                                              @Path("sort") String sort,
                                                              @Path("page") int page);

    @GET("account/{username}")
    j_2<ImgurAccountInfoResponse> profile(@Path("username") String username);

    /**
     * Posts to the same settings path as updateProfile but always sends exactly these three
     * fields.
     */
    @FormUrlEncoded
    @POST("account/me/settings")
    j_2<BasicApiV3Response> changePassword(
            @Field("current_password") String currentPassword,
            @Field("password") String newPassword,
            @Field("confirm_password") String confirmedNewPassword);

    /**
     * Each map entry becomes one form field, so only the keys present are sent; Retrofit rejects a
     * null key or value.
     */
    @FormUrlEncoded
    @POST("account/me/settings")
    j_2<BasicApiV3Response> updateProfile(
            @FieldMap Map<String, String> fields);

    /**
     * delete_images is sent as whatever string the caller passes, not as a boolean.
     */
    @FormUrlEncoded
    @POST("account/me/delete")
    j_2<BasicApiV3Response> deleteAccount(
            @Field("password") String currentPassword,
            @Field("delete_images") String deleteAllImages);

    @GET("account/{username}/avatar")
    j_2<ProfileAvatarV3Response> avatar(@Path("username") String username);

    @GET("account/{username}/cover")
    j_2<ProfileCoverV3Response> cover(@Path("username") String username);

    @GET("account/{username}/available_avatars")
    j_2<AvatarsV3Response> avatars(@Path("username") String username);

    @GET("account/{username}/available_covers")
    j_2<CoversV3Response> covers(@Path("username") String username);

    @GET("account/me/follow/users/{page}")
    j_2<FollowerListResponse> getFollowerList(@Path("page") int page);

    /**
     * Follow, unfollow and follow status share one path and differ only by HTTP method; the id is
     * a long filled into the path.
     */
    @POST("account/me/follow/user/{user_id}")
    j_2<UserFollow> followUser(@Path("user_id") long userId);

    /**
     * Declared with Void, so no response body is converted.
     */
    @DELETE("account/me/follow/user/{user_id}")
    j_2<Void> unfollowUser(@Path("user_id") long userId);

    @GET("account/me/follow/user/{user_id}")
    j_2<UserFollow> getFollowInfo(@Path("user_id") long userId);

    @GET("account/me/tags")
    j_2<UserFollowedTagResponse> getUserFollowedTags();

    @GET
    j_2<UserFollowedTagResponse> fetchNextFollowedItemsPage(@Url String nextUrl);

    @GET
    j_2<MutedUserResponse> getNextUserMutedItems(@Url String nextUrl);

    /**
     * Fetches the first page of the muted list; later pages go through getNextUserMutedItems.
     */
    @GET("account/me/block")
    j_2<MutedUserResponse> getUserMutedItems();
}
