/*
 * Retrofit interface describing the main API's endpoints; ImgurApis.getApi() turns it into a
 * client whose requests resolve these relative paths against the API base URL. Each method's
 * return type chooses how its request runs: RxJava 3 Observable, Single and Completable and RxJava
 * 1 rx.Observable send the request when subscribed, while a plain Call must be executed or
 * enqueued by the caller. Path and query values are bound by annotation name, not by argument
 * position, and form endpoints send their @Field and @FieldMap values URL-encoded in the body. Two
 * default methods only assemble arguments before delegating to an annotated method.
 */
package com.fenbelio.mobile.common.http;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.fenbelio.mobile.common.model.ApiV3StringDataResponse;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.GalleryItemArrayResponse;
import com.fenbelio.mobile.common.model.GenericV3Response;
import com.fenbelio.mobile.common.model.TagsListResponse;
import com.fenbelio.mobile.common.model.ImageItemResponse;
import com.fenbelio.mobile.common.model.PostUserdataResponse;
import com.fenbelio.mobile.common.model.ReactionGifArrayResponse;
import com.fenbelio.mobile.common.model.ReactionTypeArrayResponse;
import com.fenbelio.mobile.common.model.SuggestedTagResponse;
import com.fenbelio.mobile.common.model.TagArrayResponse;
import com.fenbelio.mobile.common.model.TagInfoResponse;
import com.fenbelio.mobile.common.model.UserResultArrayResponse;
import com.fenbelio.mobile.common.model.V3BooleanDataResponse;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.common.model.larynx.History;
import com.fenbelio.mobile.destinations.notification.data.api.model.HistoryApiModel;

import com.fenbelio.mobile.model.AlbumResponse;
import com.fenbelio.mobile.model.GalleryItemResponse;
import com.fenbelio.mobile.model.TopicsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public interface ImgurApi {
    /**
     * Both itemType and itemId are path segments, so this one method covers every kind of item;
     * Retrofit rejects a null path value before sending.
     */
    @POST("{itemType}/{itemId}/favorite")
    Observable<V3EmptyDataResponse> favorite(@Path("itemType") String itemType, @Path("itemId") String itemId );

    /**
     * The boolean is sent in its string form, as is_album=true or is_album=false.
     */
    @GET("gallery/userdata/{id}")
    Observable<PostUserdataResponse> postUserdata(@Path("id") String id, @Query("is_album") boolean isAlbum);

    @GET("account/search")
    Observable<UserResultArrayResponse> userSearch(@Query("q") String q);

    @GET("image/{itemId}")
    Single<ImageItemResponse> imageItem(@Path("itemId") String itemId);

    @GET("tags")
    Observable<TagsListResponse> tagsList();

    /**
     * The default topics (the older topics' fetch, TopicObservables.fetchTopics).
     */
    @GET("topics/defaults?readonly=true&includeDefaultCategories=true")
    Call<TopicsResponse> topics();

    // The notification history (its unseen count and latest notifications).
    @GET("larynx/history")
    Observable<HistoryApiModel> notificationHistory();

    /*
    THE OLDER NOTIFICATIONS LIST'S CALLS (notifications/)
     */
    /**
     * A page of the notification history; a null pageToken (left out of the URL) asks for the
     * first page.
     */
    @GET("larynx/history")
    Single<History> notifications(@Query("pageToken") String pageToken);

    /**
     * The id fills one path segment, so Retrofit percent-encodes characters such as spaces or "?"
     * instead of letting them reshape the URL; the Completable ignores any body and fails with an
     * HTTP error on a non-2xx status.
     */
    @PUT("larynx/mark/read/{notifId}")
    Completable markNotificationRead(@Path("notifId") String notifId);

    /**
     * The long is written into the path as a decimal number; no unit or range is checked here.
     */
    @PUT("larynx/mark/seen/{timestamp}")
    Completable markNotificationSeen(@Path("timestamp") long timestamp);

    // Deletes the notifications whose ids are given under "ids[]".
    @FormUrlEncoded
    @POST("notification")
    Call<BasicApiV3Response> deleteNotifications(@FieldMap Map<String, String> ids);

    // The unread counts: notifications, comment replies and messages together, or each alone.
    @GET("notification/count")
    Call<BasicApiV3Response> notificationCount();

    @GET("notification/replies/count")
    Call<BasicApiV3Response> replyCount();

    @GET("notification/messages/count")
    Call<BasicApiV3Response> messageCount();

    /*
    THE OLDER PUSH REGISTRATION'S CALLS (notifications/gcm)
     */
    @FormUrlEncoded
    @POST("device/android")
    Call<BasicApiV3Response> registerGcm(@Field("device_token") String gcmToken, @Field("version") String version, @Field("build") String appBuild);

    /**
     * Here the token is a path segment, whereas registerGcm sends it as the device_token form
     * field.
     */
    @DELETE("device/android/{registrationId}")
    Call<BasicApiV3Response> deactivateGcm(@Path("registrationId") String gcmToken);

    @GET("device/test")
    Call<BasicApiV3Response> testGcm();

    /*
    THE OLDER UPLOAD'S CALLS
     */
    @GET("album/{albumHash}")
    Call<AlbumResponse> album(@Path("albumHash") String albumHash);

    @POST("album")
    @FormUrlEncoded
    Call<AlbumResponse> createAlbum(@FieldMap Map<String, String> options);

    /**
     * galleryItemType and hash build the path, title is its own field and options adds more
     * fields; a null map, or a null key or value in it, makes Retrofit throw before any request
     * goes out.
     */
    @POST("gallery/{galleryItemType}/{hash}")
    @FormUrlEncoded
    Call<GalleryItemResponse> submitToGallery(@Path("galleryItemType") String galleryItemType, @Path("hash") String id, @Field("title") String title, @FieldMap Map<String, String> options);

    @DELETE("image/{csvItemIds}")
    Call<BasicApiV3Response> deleteImages(@Path("csvItemIds") String items);

    @DELETE("album/{albumIdOrDeleteHash}")
    Call<BasicApiV3Response> deleteAlbum(@Path("albumIdOrDeleteHash") String albumIdOrDeleteHash);

    @POST("image/{imageId}")
    @FormUrlEncoded
    Call<BasicApiV3Response> updateImageDetails(@Path("imageId") String imageId, @Field("title") String title, @Field("description") String description);

    @GET("onboarding/tags")
    Observable<SuggestedTagResponse> fetchTagOnboardingTagItems();

    /**
     * id and vote must be non-null because Retrofit rejects a null path value, while a null source
     * is simply left out of the form.
     */
    @FormUrlEncoded
    @POST("gallery/{id}/vote/{vote}")
    Observable<V3EmptyDataResponse> vote(@Path("id") String id, @Path("vote") String vote, @Field("source") String source);

    /**
     * The Dont-Use-Bearer-Token header is added to the request as written; any effect it has comes
     * from the OkHttp client that ImgurApis supplies, not from this interface.
     */
    @GET("reaction/suggest")
    @Headers({"Dont-Use-Bearer-Token: true"})
    Observable<ApiV3StringDataResponse> fetchSearchSuggestions(@Query("q") String query);

    /*
    GIF REACTION ENDPOINTS
     */
    @GET("reaction/search_full")
    @Headers({"Dont-Use-Bearer-Token: true"})
    Single<ReactionGifArrayResponse> fetchReactionGifs(@Query("q") String category, @Query("page") int page);

    @GET("reaction/collections")
    @Headers({"Dont-Use-Bearer-Token: true"})
    Single<ReactionTypeArrayResponse> fetchReactionTypes();

    /**
     * Same endpoint as getSettings, returned as a Single for Rx callers; a null beta leaves the
     * query parameter out entirely.
     */
    @GET("account/{username}/settings")
    Single<BasicApiV3Response> getUserSettings(@Path("username") String username, @Query("beta") Boolean beta);

    // Update the user profile preference for showing mature content
    @POST("account/{username}/settings")
    @FormUrlEncoded
    Call<BasicApiV3Response> updateMatureToggle(@Path("username") String username, @Field("show_mature") String showMature);

    @GET("account/{username}/settings")
    Call<BasicApiV3Response> getSettings(@Path("username") String username, @Query("beta") Boolean isABTestGroup);

    /**
     * The settings updates all POST to one path with a single field each, so only that setting is
     * sent; newsletter_subscribed carries whatever string the caller passes.
     */
    @FormUrlEncoded
    @POST("account/{username}/settings")
    Call<BasicApiV3Response> updateNewsletterSubscription(@Path("username") String username, @Field("newsletter_subscribed") String value);

    @FormUrlEncoded
    @POST("account/{username}/settings")
    Call<BasicApiV3Response> updateBio(@Path("username") String username, @Field("bio") String bio);

    /** The signed-in user's own posts, hidden ones too, a page at a time (the older profile). */
    @GET("account/{username}/items/newest/{page}")
    rx.Observable<GenericV3Response<com.fenbelio.mobile.model.GalleryItem[]>> profileSubmissions(@Path("username") String username, @Path("page") int page);

    /** A user's posts in the gallery, a page at a time (the older profile). */
    @GET("account/{username}/submissions/{page}")
    rx.Observable<GenericV3Response<com.fenbelio.mobile.model.GalleryItem[]>> profilePublicSubmissions(@Path("username") String username, @Path("page") int page);

    /**
     * These count calls return RxJava 1 rx.Observable, which works only because ImgurApis
     * registers RxJavaCallAdapterFactory alongside the RxJava 3 adapter.
     */
    @GET("account/{username}/images/count")
    rx.Observable<BasicApiV3Response> profileImagesCount(@Path("username") String username);

    @GET("account/{username}/albums/count")
    rx.Observable<BasicApiV3Response> profileAlbumsCount(@Path("username") String username);

    @DELETE("gallery/{galleryItemId}")
    Observable<BasicApiV3Response> removeFromGallery(@Path("galleryItemId") String galleryItemId);

    /**
     * Each map value is converted through its string form, so a Boolean is sent as "true" or
     * "false"; a null value in the map makes Retrofit throw.
     */
    @POST("account/mobile")
    @FormUrlEncoded
    Observable<BasicApiV3Response> firstPartyRegister(@FieldMap HashMap<String, Object> params);

    /**
     * The same registration in the form that the older sign-in form calls: name, email, password
     * and its confirmation, and the newsletter choice.
     */
    default Observable<BasicApiV3Response> firstPartyRegister(String username, String email, String password,
                                                              String confirmPassword, boolean newsletterSubscribed) {
        // The username is sent under the "url" key, not under a "username" key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", username);
        params.put("email", email);
        params.put("password", password);
        params.put("confirm_password", confirmPassword);
        // The boolean is boxed into the map and goes out as "true" or "false".
        params.put("newsletter_subscribed", newsletterSubscribed);
        // Delegates to the annotated overload, so the request and the returned Observable are the
        // same as calling it directly.
        return firstPartyRegister(params);
    }

    /**
     * The name or email fills one path segment and is percent-encoded like any path value.
     */
    @GET("account/{accountNameOrEmail}/exists")
    @Headers({"Dont-Use-Bearer-Token: true"})
    Observable<V3BooleanDataResponse> accountExists(@Path("accountNameOrEmail") String accountNameOrEmail);

    // Looks up info for a single tag
    @GET("gallery/tag_info/{tag_name}")
    Observable<TagInfoResponse> tagInfo(@Path("tag_name") String tagName);

    /**
     * tags is a single form field; joining several tags into that string is up to the caller.
     */
    @FormUrlEncoded
    @POST("gallery/tags/{hash}")
    Observable<V3EmptyDataResponse> updatePostTags(@Path("hash") String hash, @Field("tags") String tags);

    /**
     * Follow and unfollow share one path and differ only in POST versus DELETE.
     */
    @POST("account/me/follow/tag/{tag_name}")
    Completable followTag(@Path("tag_name") String tagName);

    @DELETE("account/me/follow/tag/{tag_name}")
    Completable unfollowTag(@Path("tag_name") String tagName);

    // A page of a topic's gallery.
    @GET("topics/{topicId}/{sort}/{page}")
    Observable<GenericV3Response<List<com.fenbelio.mobile.model.GalleryItem>>> topicGallery(@Path("topicId") int topicId, @Path("sort") String sort, @Path("page") int page);

    // Gallery feed filtered by a search term.
    @GET("gallery/search/{sort}/{page}")
    Observable<GalleryItemArrayResponse> search(@Path("sort") String filterMode, @Path("page") int page, @Query("q") String searchTerm);

    // Gallery feed filtered by a subreddit.
    @GET("gallery/r/{subreddit}/{sort}/{page}?window=all")
    Observable<GalleryItemArrayResponse> subredditSearch(@Path("subreddit") String subreddit, @Path("sort") String filterMode, @Path("page") int page);

    // Gallery feed filtered by a tag.
    @GET("gallery/t/{tag_name}/{sort}/{page}?window=all&album_previews=1")
    Observable<TagArrayResponse> tagSearch(@Path("tag_name") String tagName, @Path("sort") String filterMode, @Path("page") int page);

    // Used for granular tag searching: the query string is the partial tag being searched, the size is the number of tags to return
    @GET("gallery/suggested_tags")
    Observable<SuggestedTagResponse> suggestedTags(@Query("q") String query, @Query("size") int size);

    /**
     * The int reason is sent as its decimal string in the form body.
     */
    @FormUrlEncoded
    @POST("gallery/{postId}/report")
    Single<BasicApiV3Response> reportPost(@Path("postId") String postId, @Field("reason") int reason);
}
