package com.fenbelio.mobile.http;

import com.fenbelio.mobile.model.AlbumResponse;
import com.fenbelio.mobile.model.ApiV3StringDataResponse;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.GalleryCommentArrayResponse;
import com.fenbelio.mobile.model.GalleryCommentResponse;
import com.fenbelio.mobile.model.GalleryItemArrayResponse;
import com.fenbelio.mobile.model.ImageItemResponse;
import com.fenbelio.mobile.model.OnboardingResponse;
import com.fenbelio.mobile.model.PostUserdataResponse;
import com.fenbelio.mobile.model.ReactionGifArrayResponse;
import com.fenbelio.mobile.model.ReactionTypeArrayResponse;
import com.fenbelio.mobile.model.SuggestedTagResponse;
import com.fenbelio.mobile.model.TagArrayResponse;
import com.fenbelio.mobile.model.TagFollow;
import com.fenbelio.mobile.model.TagInfoResponse;
import com.fenbelio.mobile.model.TagsListResponse;
import com.fenbelio.mobile.model.TopicsResponse;
import com.fenbelio.mobile.model.UserResultArrayResponse;
import com.fenbelio.mobile.model.larynx.History;

import java.util.HashMap;

import m.j_2;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * General endpoints. Methods that return Call must be executed or enqueued by the caller, and the
 * rest return j_2.
 */
public interface ImgurApi {

    //********
    // DELETE
    //********
    @DELETE("comment/{commentId}")
    j_2<BasicApiV3Response> deleteComment(@Path("commentId") String commentId);

    /**
     * Unregisters a device for current user
     */
    @DELETE("device/android/{registrationId}")
    Call<BasicApiV3Response> deactivateGcm(@Path("registrationId") String gcmToken);

    /**
     * Remove an image from the gallery.
     */
    @DELETE("gallery/{galleryItemId}")
    j_2<BasicApiV3Response> removeFromGallery(@Path("galleryItemId") String sessionDeleteHash);

    /**
     * Unfollows a tag
     */
    @DELETE("account/me/follow/tag/{tag_name}")
    j_2<Void> unfollowTag(@Path("tag_name") String tagName);

    //********
    // FORM
    //********
    @FormUrlEncoded
    @POST("account/{username}/settings")
    Call<BasicApiV3Response> updateNewsletterSubscription(@Path("username") String username, @Field("newsletter_subscribed") String value);

    /**
     * Shares the settings endpoint with updateNewsletterSubscription. Each call sends only its own
     * field, and the value goes out exactly as the string given.
     */
    @FormUrlEncoded
    @POST("account/{username}/settings")
    Call<BasicApiV3Response> updateMatureToggle(@Path("username") String username, @Field("show_mature") String value);

    /**
     * Top-level comment. The post id goes in the image_id field, and the overload below adds
     * parent_id for replies.
     */
    @FormUrlEncoded
    @POST("comment")
    j_2<BasicApiV3Response> comment(@Field("image_id") String albumId, @Field("comment") String comment);

    /**
     * Posts a reply to a parenting comment.
     * Use this function when posting a reply to a parenting comment.
     *
     * @param postId   - id of the post (non-comment)
     * @param comment  - comment string
     * @param parentId - parent comment id
     */
    @FormUrlEncoded
    @POST("comment")
    j_2<BasicApiV3Response> comment(@Field("image_id") String postId,
                                    @Field("comment") String comment,
                                    @Field("parent_id") String parentId);

    /**
     * The same token later fills the path of deactivateGcm.
     */
    @FormUrlEncoded
    @POST("device/android")
    Call<BasicApiV3Response> registerGcm(@Field("device_token") String gcmToken, @Field("version") String version, @Field("build") String appBuild);

    /**
     * This sends no form body. Unlike unfollowTag, it returns a TagFollow.
     */
    @POST("account/me/follow/tag/{tag_name}")
    j_2<TagFollow> followTag(@Path("tag_name") String tagName);

    /**
     * reason is sent as its decimal text in the form field.
     */
    @FormUrlEncoded
    @POST("gallery/{postId}/report")
    j_2<BasicApiV3Response> reportPost(@Path("postId") String postId, @Field("reason") int reason);

    /**
     * Same reason encoding as reportPost.
     */
    @FormUrlEncoded
    @POST("comment/{commentId}/report")
    j_2<BasicApiV3Response> reportComment(@Path("commentId") String commentId, @Field("reason") int reason);

    /**
     * All tags travel in the single tags field, so the caller builds that string.
     */
    @FormUrlEncoded
    @POST("gallery/tags/{hash}")
    j_2<BasicApiV3Response> updatePostTags(@Path("hash") String hash, @Field("tags") String tags);


    //********
    // GET
    //********

    @GET("account/{accountNameOrEmail}/exists")
    @Headers("Dont-Use-Bearer-Token: true")
    j_2<BasicApiV3Response> accountExists(@Path("accountNameOrEmail") String accountNameOrEmail);


    /**
     * Unlike fetchUnlistedAlbum, this never sends Dont-Use-Bearer-Token.
     */
    @GET("album/{albumId}")
    j_2<AlbumResponse> album(@Path("albumId") String albumId);

    /**
     * Fetches all replies for a particular comment.
     *
     * @param commentId - id of the comment
     * @param sort      - sort column
     * @return the comment with its replies
     */
    @GET("comment/{id}/replies/{sort}")
    j_2<GalleryCommentResponse> fetchCommentReplies(@Path("id") String commentId, @Path("sort") String sort);

    /**
     * @param postId - id of the post
     * @param sort   - sort column
     * @return array of top level comments
     */
    @GET("gallery/{id}/comments/{sort}")
    j_2<GalleryCommentArrayResponse> fetchGalleryComments(@Path("id") String postId, @Path("sort") String sort);

    /**
     * Fetches gif info for use in the gif picker.
     *
     * @param query - The string query.
     * @param page  - The page number.
     */
    @GET("reaction/search_full")
    @Headers("Dont-Use-Bearer-Token: true")
    j_2<ReactionGifArrayResponse> fetchReactionGifs(@Query("q") String query,
                                                    @Query("page") int page);

    /**
     * Like the other reaction endpoints, this is marked Dont-Use-Bearer-Token.
     */
    @GET("reaction/collections")
    @Headers("Dont-Use-Bearer-Token: true")
    j_2<ReactionTypeArrayResponse> fetchReactionTypes();

    /**
     * Returns suggestions as a string-data response, not as tags.
     */
    @GET("reaction/suggest")
    @Headers("Dont-Use-Bearer-Token: true")
    j_2<ApiV3StringDataResponse> fetchSearchSuggestions(@Query("q") String query);

    // Fetches the account settings holding the mature flag
    @GET("account/{username}/settings")
    j_2<BasicApiV3Response> fetchShowMatureFlag(@Path("username") String username);

    /**
     * Fetches the tag onboarding list
     */
    @GET("onboarding/tags")
    j_2<SuggestedTagResponse> fetchTagOnboardingTagItems();

    /**
     * Unlike fetchUnlistedImage, this sends no Dont-Use-Bearer-Token header.
     */
    @GET("image/{itemId}")
    j_2<ImageItemResponse> imageItem(@Path("itemId") String itemId);

    /**
     * The notification id fills the path, and the request has no body.
     */
    @PUT("larynx/mark/read/{notifId}")
    j_2<BasicApiV3Response> markNotificationRead(@Path("notifId") String notifId);

    /**
     * The long is written as decimal digits, for example 12345 gives larynx/mark/seen/12345.
     */
    @PUT("larynx/mark/seen/{timestamp}")
    j_2<BasicApiV3Response> markNotificationSeen(@Path("timestamp") long timestamp);

    /**
     * @param pageToken the page token to fetch.
     *                  nextPageToken is located in {@link History} response.
     */
    @GET("larynx/history")
    j_2<History> notifications(@Query(value = "pageToken") String pageToken);

    /**
     * Same URL as notifications. Retrofit drops a null query value, so notifications(null) sends
     * the same request.
     */
    @GET("larynx/history")
    j_2<History> notificationHistory();

    /**
     * Takes no paging or sort parameters.
     */
    @GET("tags")
    j_2<TagsListResponse> tagsList();

    /**
     * The name fills the path segment, for example onboarding/{name}.
     */
    @GET("onboarding/{name}")
    j_2<OnboardingResponse> onboardingPosts(@Path("name") String name);

    /**
     * The boolean is sent as is_album=true or is_album=false.
     */
    @GET("gallery/userdata/{id}")
    j_2<PostUserdataResponse> postUserdata(@Path("id") String id, @Query("is_album") boolean isAlbum);

    /**
     * Fetches the tag info for the tag
     */
    @GET("gallery/tag_info/{tag_name}")
    j_2<TagInfoResponse> tagInfo(@Path("tag_name") String tagName);

    /**
     * Fetches posts from a specific tag
     */
    @GET("gallery/t/{tag_name}/{sort}/{page}?window=all&album_previews=1")
    j_2<TagArrayResponse> tagSearch(@Path("tag_name") String tagName,
                                    @Path("sort") String sort,
                                    @Path("page") int page);

    /**
     * Calls the device test endpoint.
     */
    @GET("device/test")
    Call<BasicApiV3Response> testGcm();

    /**
     * Fetches the list of default topics
     */
    @GET("topics/defaults?readonly=true&includeDefaultCategories=true")
    j_2<TopicsResponse> topics();

    /**
     * Fetch the current user's settings.
     *
     * @param username account username.
     * @return the account settings.
     */
    @GET("account/{username}/settings")
    Call<BasicApiV3Response> getSettings(@Path("username") String username, @Query("beta") Boolean isABTestGroup);

    /**
     * Fetch the current user's settings.
     *
     * @param username account username.
     * @return the account settings.
     */
    @GET("account/{username}/settings")
    j_2<BasicApiV3Response> getUserSettings(@Path("username") String username, @Query("beta") Boolean isABTestGroup);

    /**
     * Returns a list of tags that should be suggested to the user as they are typing their tags.
     *
     * @param query - current tag portion
     * @param size  - upper limit on how many tags to return
     */
    @GET("gallery/suggested_tags")
    j_2<SuggestedTagResponse> suggestedTags(@Query("q") String query, @Query("size") int size);

    /**
     * Return search list Imgur gallery albums and items for a give {@code sort} and {@code page}.
     *
     * @param sort - sort order.
     * @param page - integer number of Imgur Gallery search of images and albums page to fetch.
     * @param q    - string search query.
     * @return returns data of gallery images / albums information
     */
    @GET("gallery/search/{sort}/{page}")
    j_2<GalleryItemArrayResponse> search(@Path("sort") String sort, @Path("page") int page, @Query("q") String q);

    /**
     * Returns subreddit list of Imgur gallery albums and items for a give {@code subReddit}, {@code sort} and {@code page}.
     *
     * @param subReddit - Name of subReddit to fetch (eg: food).
     * @param sort      - sort order.
     * @param page      - integer number of Imgur Gallery search of images and albums page to fetch.
     * @return returns gallery images / albums information
     */
    @GET("gallery/r/{subreddit}/{sort}/{page}?window=all")
    j_2<GalleryItemArrayResponse> subredditSearch(@Path("subreddit") String subReddit, @Path("sort") String sort, @Path("page") int page);

    /**
     * query is sent as q on account/search.
     */
    @GET("account/search")
    j_2<UserResultArrayResponse> userSearch(@Query("q") String query);

    /**
     * Sends the vote request for a comment
     */
    @POST("comment/{id}/vote/{vote}")
    j_2<BasicApiV3Response> commentVote(@Path("id") String commentId, @Path("vote") String voteType);

    /**
     * Favorites an album or image.
     */
    @POST("{itemType}/{itemId}/favorite")
    j_2<BasicApiV3Response> favorite(@Path("itemType") String itemType, @Path("itemId") String itemId);

    /**
     * First party account registration
     */
    @FormUrlEncoded
    @POST("account/mobile")
    j_2<BasicApiV3Response> firstPartyRegister(@FieldMap HashMap<String, Object> registerUserMap);

    //********
    // Misc
    //********

    /**
     * Sends the vote request for a gallery item
     */
    @FormUrlEncoded
    @POST("gallery/{id}/vote/{vote}")
    j_2<BasicApiV3Response> vote(@Path("id") String photoId, @Path("vote") String voteType, @Field("source") String voteTypeSource);
}
