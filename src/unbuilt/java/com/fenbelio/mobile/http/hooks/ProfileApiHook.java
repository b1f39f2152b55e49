/*
 * Decorates a ProfileApi by forwarding every call, with the same arguments, to a wrapped instance.
 * Profile reads go through HookHelper.logExceptions so JSON parse failures are reported: account
 * info, gallery profile, follow info, follower list, followed tags and the submission, favorite
 * and comment listings. Avatars, covers, muted items, follow and unfollow, and account changes
 * such as password, deletion and profile updates return the delegate's observable untouched. The
 * only state is the delegate.
 */
package com.fenbelio.mobile.http.hooks;

import com.fenbelio.mobile.http.ProfileApi;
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

import m.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;

public class ProfileApiHook implements ProfileApi {
	/**
	 * Delegate assigned once in the constructor; a null passed there fails only when the first
	 * call is forwarded.
	 */
	private ProfileApi api;

	public ProfileApiHook(ProfileApi api) {
		this.api = api;
	}

	@Override
	public Observable<ProfileAvatarV3Response> avatar(@Path("username") String username) {
		// Avatar and cover lookups, here and in avatars, cover and covers, are plain pass-throughs
		// with no error logging.
		return api.avatar(username);
	}

	@Override
	public Observable<AvatarsV3Response> avatars(@Path("username") String username) {
		return api.avatars(username);
	}

	@Override
	public Observable<BasicApiV3Response> changePassword(@Field("current_password") String oldpass,
			@Field("password") String newpass, @Field("confirm_password") String verifypass) {
		// The three password strings are forwarded in order current, new, confirmation; the hook
		// does not compare new and confirmation itself.
		return api.changePassword(oldpass, newpass, verifypass);
	}

	@Override
	public Observable<ProfileCoverV3Response> cover(@Path("username") String username) {
		return api.cover(username);
	}

	@Override
	public Observable<CoversV3Response> covers(@Path("username") String username) {
		return api.covers(username);
	}

	@Override
	public Observable<BasicApiV3Response> deleteAccount(@Field("password") String password,
			@Field("delete_images") String deleteImages) {
		// Account deletion is not wrapped; deleteImages is a String, not a boolean, and is
		// forwarded as given.
		return api.deleteAccount(password, deleteImages);
	}

	@Override
	public Observable<UserFollowedTagResponse> fetchNextFollowedItemsPage(String url) {
		// Takes a full next-page URL rather than a page number; the result is wrapped for
		// parse-error logging.
		return HookHelper.logExceptions(api.fetchNextFollowedItemsPage(url));
	}

	@Override
	public Observable<UserFollow> followUser(@Path("user_id") long userId) {
		// Following a user is not wrapped, while getFollowInfo below is, so parse failures are
		// only reported for the lookup.
		return api.followUser(userId);
	}

	@Override
	public Observable<GalleryProfileResponse> galleryProfile(@Path("username") String username) {
		return HookHelper.logExceptions(api.galleryProfile(username));
	}

	@Override
	public Observable<UserFollow> getFollowInfo(@Path("user_id") long userId) {
		return HookHelper.logExceptions(api.getFollowInfo(userId));
	}

	@Override
	public Observable<FollowerListResponse> getFollowerList(@Path("page") int page) {
		return HookHelper.logExceptions(api.getFollowerList(page));
	}

	@Override
	public Observable<MutedUserResponse> getNextUserMutedItems(String nextUrl) {
		// Muted-item pages, first and next, are returned unwrapped, unlike the followed-tag pages,
		// which go through logExceptions.
		return api.getNextUserMutedItems(nextUrl);
	}

	@Override
	public Observable<UserFollowedTagResponse> getUserFollowedTags() {
		return HookHelper.logExceptions(api.getUserFollowedTags());
	}

	@Override
	public Observable<MutedUserResponse> getUserMutedItems() {
		return api.getUserMutedItems();
	}

	@Override
	public Observable<ImgurAccountInfoResponse> profile(@Path("username") String username) {
		return HookHelper.logExceptions(api.profile(username));
	}

	@Override
	public Observable<GalleryCommentArrayResponse> profileComments(@Path("username") String username,
			@Path("sort") String sort, @Path("page") int page) {
		// Profile listings taking username, sort and page are all wrapped; the page is forwarded
		// unchecked, so zero or negative values reach the delegate.
		return HookHelper.logExceptions(api.profileComments(username, sort, page));
	}

	@Override
	public Observable<GalleryItemArrayResponse> profileFavorites(@Path("username") String username,
			@Path("sort") String sort, @Path("page") int page) {
		return HookHelper.logExceptions(api.profileFavorites(username, sort, page));
	}

	@Override
	public Observable<GalleryItemArrayResponse> profileFavoritesPublic(@Path("username") String username,
			@Path("sort") String sort, @Path("page") int page) {
		return HookHelper.logExceptions(api.profileFavoritesPublic(username, sort, page));
	}

	@Override
	public Observable<GalleryItemArrayResponse> profilePublicSubmissions(@Path("username") String username,
			@Path("page") int page) {
		// Public submissions take no sort argument, unlike profileSubmissions below.
		return HookHelper.logExceptions(api.profilePublicSubmissions(username, page));
	}

	@Override
	public Observable<GalleryItemArrayResponse> profileSubmissions(@Path("username") String username,
			@Path("sort") String sort, @Path("page") int page) {
		return HookHelper.logExceptions(api.profileSubmissions(username, sort, page));
	}

	@Override
	public Observable<Void> unfollowUser(@Path("user_id") long userId) {
		return api.unfollowUser(userId);
	}

	@Override
	public Observable<BasicApiV3Response> updateProfile(@FieldMap Map<String, String> fields) {
		// The field map is forwarded unchanged; the hook adds no fields and does not validate
		// keys.
		return api.updateProfile(fields);
	}
}
