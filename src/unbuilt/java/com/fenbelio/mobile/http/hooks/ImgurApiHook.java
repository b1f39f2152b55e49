/*
 * Decorates an ImgurApi by forwarding every call to a wrapped instance with the same arguments.
 * Only some Observable results go through HookHelper.logExceptions so a JsonParseException on them
 * is reported: mostly content fetches such as search, tags, topics, notifications and image items.
 * The rest, including votes, comments, reports and account or settings calls, return the
 * delegate's observable untouched. Methods returning a retrofit Call are always passed through
 * directly, because logExceptions accepts only an Observable. No state is kept besides the
 * delegate, so the hook imposes no call order.
 */
package com.fenbelio.mobile.http.hooks;

import com.fenbelio.mobile.http.ImgurApi;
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

import m.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ImgurApiHook implements ImgurApi {
	/**
	 * Delegate that receives every call; assigned only in the constructor and not checked for null
	 * there, so a null delegate fails on the first forwarded call.
	 */
	private ImgurApi api;

	public ImgurApiHook(ImgurApi api) {
		this.api = api;
	}

	@Override
	public Observable<BasicApiV3Response> accountExists(@Path("accountNameOrEmail") String accountNameOrEmail) {
		// Forwarded without logExceptions, so a JsonParseException from this check reaches
		// subscribers but is not reported to Crashlytics.
		return api.accountExists(accountNameOrEmail);
	}

	@Override
	public Observable<AlbumResponse> album(@Path("albumId") String albumId) {
		return api.album(albumId);
	}

	@Override
	public Observable<BasicApiV3Response> comment(@Field("image_id") String imageHash,
			@Field("comment") String comment) {
		// Two-argument comment; the delegate's observable is returned as-is, so its errors are
		// neither logged nor altered.
		return api.comment(imageHash, comment);
	}

	@Override
	public Observable<BasicApiV3Response> commentVote(@Path("id") String commentId, @Path("vote") String direction) {
		return api.commentVote(commentId, direction);
	}

	@Override
	public Call<BasicApiV3Response> deactivateGcm(@Path("registrationId") String registrationId) {
		// Returns a retrofit Call, which the caller must execute or enqueue itself; nothing here
		// observes its errors.
		return api.deactivateGcm(registrationId);
	}

	@Override
	public Observable<BasicApiV3Response> deleteComment(@Path("commentId") String commentId) {
		return api.deleteComment(commentId);
	}

	@Override
	public Observable<BasicApiV3Response> favorite(@Path("itemType") String itemType, @Path("itemId") String itemId) {
		return api.favorite(itemType, itemId);
	}

	@Override
	public Observable<GalleryCommentResponse> fetchCommentReplies(@Path("id") String id, @Path("sort") String sort) {
		// Comment replies are wrapped for parse-error logging, while the sibling
		// fetchGalleryComments below is not.
		return HookHelper.logExceptions(api.fetchCommentReplies(id, sort));
	}

	@Override
	public Observable<GalleryCommentArrayResponse> fetchGalleryComments(@Path("id") String id, @Path("sort") String sort) {
		// Plain pass-through; a malformed comment list surfaces only as an error to the
		// subscriber.
		return api.fetchGalleryComments(id, sort);
	}

	@Override
	public Observable<ReactionGifArrayResponse> fetchReactionGifs(@Query("q") String query, @Query("page") int page) {
		return HookHelper.logExceptions(api.fetchReactionGifs(query, page));
	}

	@Override
	public Observable<ReactionTypeArrayResponse> fetchReactionTypes() {
		return HookHelper.logExceptions(api.fetchReactionTypes());
	}

	@Override
	public Observable<ApiV3StringDataResponse> fetchSearchSuggestions(@Query("q") String query) {
		return api.fetchSearchSuggestions(query);
	}

	@Override
	public Observable<BasicApiV3Response> fetchShowMatureFlag(@Path("username") String username) {
		return api.fetchShowMatureFlag(username);
	}

	@Override
	public Observable<SuggestedTagResponse> fetchTagOnboardingTagItems() {
		return HookHelper.logExceptions(api.fetchTagOnboardingTagItems());
	}

	@Override
	public Observable<BasicApiV3Response> firstPartyRegister(@FieldMap HashMap<String, Object> registrationFields) {
		// The field map is handed to the delegate unchanged; the hook does not inspect or add
		// registration values.
		return api.firstPartyRegister(registrationFields);
	}

	@Override
	public Observable<TagFollow> followTag(@Path("tag_name") String tagName) {
		return HookHelper.logExceptions(api.followTag(tagName));
	}

	@Override
	public Call<BasicApiV3Response> getSettings(@Path("username") String username,
			@Query("beta") Boolean fetchBetaContact) {
		// Same arguments as getUserSettings below, but returns a Call instead of an Observable;
		// the Boolean may be null and is forwarded as given.
		return api.getSettings(username, fetchBetaContact);
	}

	@Override
	public Observable<BasicApiV3Response> getUserSettings(@Path("username") String username,
			@Query("beta") Boolean fetchBetaContact) {
		return api.getUserSettings(username, fetchBetaContact);
	}

	@Override
	public Observable<ImageItemResponse> imageItem(@Path("itemId") String itemId) {
		return HookHelper.logExceptions(api.imageItem(itemId));
	}

	@Override
	public Observable<BasicApiV3Response> markNotificationRead(@Path("notifId") String notificationHash) {
		return api.markNotificationRead(notificationHash);
	}

	/**
	 * The timestamp is a long passed straight through; the hook applies no unit conversion.
	 */
	@Override
	public Observable<BasicApiV3Response> markNotificationSeen(@Path("timestamp") long timeStamp) {
		return api.markNotificationSeen(timeStamp);
	}

	@Override
	public Observable<History> notificationHistory() {
		return HookHelper.logExceptions(api.notificationHistory());
	}

	@Override
	public Observable<History> notifications(@Query("page") String page) {
		// The page is taken as a String here, unlike the int pages of search and tagSearch, and is
		// forwarded without parsing.
		return HookHelper.logExceptions(api.notifications(page));
	}

	@Override
	public Observable<OnboardingResponse> onboardingPosts(@Path("name") String name) {
		return HookHelper.logExceptions(api.onboardingPosts(name));
	}

	@Override
	public Observable<PostUserdataResponse> postUserdata(@Path("id") String id, @Query("is_album") boolean isAlbum) {
		return HookHelper.logExceptions(api.postUserdata(id, isAlbum));
	}

	@Override
	public Call<BasicApiV3Response> registerGcm(@Field("device_token") String deviceToken,
			@Field("version") String version, @Field("build") String build) {
		return api.registerGcm(deviceToken, version, build);
	}

	@Override
	public Observable<BasicApiV3Response> removeFromGallery(@Path("galleryItemId") String galleryItemId) {
		return api.removeFromGallery(galleryItemId);
	}

	@Override
	public Observable<BasicApiV3Response> reportComment(@Path("commentId") String commentId,
			@Field("reason") int reason) {
		// The reason is an int code forwarded unchecked; the hook defines no allowed range.
		return api.reportComment(commentId, reason);
	}

	@Override
	public Observable<BasicApiV3Response> reportPost(@Path("postId") String postId, @Field("reason") int reason) {
		return api.reportPost(postId, reason);
	}

	@Override
	public Observable<GalleryItemArrayResponse> search(@Path("sort") String sort, @Path("page") int page,
			@Query("q") String query) {
		// Search results are wrapped, so a JsonParseException while parsing a page is reported and
		// then still delivered to the subscriber as an error.
		return HookHelper.logExceptions(api.search(sort, page, query));
	}

	@Override
	public Observable<GalleryItemArrayResponse> subredditSearch(@Path("subreddit") String subreddit,
			@Path("sort") String searchMethod, @Path("page") int pageNum) {
		return HookHelper.logExceptions(api.subredditSearch(subreddit, searchMethod, pageNum));
	}

	@Override
	public Observable<SuggestedTagResponse> suggestedTags(@Query("q") String query, @Query("size") int size) {
		return HookHelper.logExceptions(api.suggestedTags(query, size));
	}

	@Override
	public Observable<TagInfoResponse> tagInfo(@Path("tag_name") String tag) {
		return HookHelper.logExceptions(api.tagInfo(tag));
	}

	@Override
	public Observable<TagArrayResponse> tagSearch(@Path("tag_name") String tagName, @Path("sort") String sort,
			@Path("page") int page) {
		return HookHelper.logExceptions(api.tagSearch(tagName, sort, page));
	}

	@Override
	public Observable<TagsListResponse> tagsList() {
		return HookHelper.logExceptions(api.tagsList());
	}

	@Override
	public Call<BasicApiV3Response> testGcm() {
		return api.testGcm();
	}

	@Override
	public Observable<TopicsResponse> topics() {
		return HookHelper.logExceptions(api.topics());
	}

	@Override
	public Observable<Void> unfollowTag(@Path("tag_name") String tagName) {
		// Even with a Void payload the result goes through logExceptions; an error that is not a
		// JsonParseException passes through without being logged.
		return HookHelper.logExceptions(api.unfollowTag(tagName));
	}

	@Override
	public Call<BasicApiV3Response> updateMatureToggle(@Path("username") String username,
			@Field("show_mature") String showMature) {
		// Settings updates returning Call, such as this one and updateNewsletterSubscription,
		// bypass the logging wrapper entirely.
		return api.updateMatureToggle(username, showMature);
	}

	@Override
	public Call<BasicApiV3Response> updateNewsletterSubscription(@Path("username") String username,
			@Field("newsletter_subscribed") String newsletterSubscribed) {
		return api.updateNewsletterSubscription(username, newsletterSubscribed);
	}

	@Override
	public Observable<BasicApiV3Response> updatePostTags(@Path("hash") String hash, @Field("tags") String tags) {
		return api.updatePostTags(hash, tags);
	}

	@Override
	public Observable<UserResultArrayResponse> userSearch(@Query("q") String query) {
		return HookHelper.logExceptions(api.userSearch(query));
	}

	@Override
	public Observable<BasicApiV3Response> vote(@Path("id") String itemId, @Path("vote") String direction, @Field("source") String source) {
		// Votes are not wrapped; the direction and source strings reach the delegate exactly as
		// given.
		return api.vote(itemId, direction, source);
	}

	@Override
	public Observable<BasicApiV3Response> comment(@Field("image_id") String imageHash, @Field("comment") String comment, @Field("parent_id") String parentId) {
		// Overload of comment that also carries a parent id; the two-argument form above takes
		// none, and neither overload is wrapped.
		return api.comment(imageHash, comment, parentId);
	}
}
