/*
 * Decorates a ProfileApi by forwarding each call to a wrapped ProfileApi and returning its result,
 * with arguments passed along unchanged and in the same order. Some calls, among them the profile,
 * follower, post and followed-tag lookups, pass their stream through HookHelper.logExceptions so
 * that a JsonDataException is reported before it reaches the subscriber. The remaining calls
 * return the delegate's stream untouched. The only state is the delegate given to the constructor.
 */
package com.fenbelio.mobile.common.http.hooks;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.fenbelio.mobile.common.http.ProfileApi;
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;

/**
 * Implementing the same interface as its delegate lets the hook stand in wherever a ProfileApi is
 * expected; callers see no difference except the added logging.
 */
public class ProfileApiHook implements ProfileApi {

    /**
     * Set only by the constructor and not checked for null, so a null delegate throws
     * NullPointerException on the first forwarded call.
     */
    private ProfileApi api;

    public ProfileApiHook(ProfileApi api) {
        this.api = api;
    }

    @Override
    public Single<UserFollow> followUser(@Path("user_id") long id) {
        // Returned unchanged, so a JsonDataException from following a user is not reported by this
        // hook.
        return api.followUser(id);
    }

    @Override
    public Observable<UserFollow> getFollowInfo(@Path("user_id") long userId) {
        // The wrapper adds a doOnError side effect to the delegate's Observable; values and errors
        // still reach the subscriber as before.
        return HookHelper.logExceptions(api.getFollowInfo(userId));
    }

    @Override
    public Observable<FollowerListResponse> getFollowerList(@Path("page") int page) {
        return HookHelper.logExceptions(api.getFollowerList(page));
    }

    @Override
    public Completable unfollowUser(@Path("user_id") long id) {
        // The Completable is returned untouched, so neither its completion nor its errors are
        // logged here.
        return api.unfollowUser(id);
    }

    @Override
    public Single<GalleryProfileResponse> galleryProfile(@Path("username") String username) {
        return HookHelper.logExceptions(api.galleryProfile(username));
    }

    @Override
    public Single<ImgurAccountInfoResponse> profile(@Path("username") String username) {
        return HookHelper.logExceptions(api.profile(username));
    }

    @Override
    public Single<AvatarsV3Response> avatars(@Path("username") String username) {
        // Avatar and cover lookups, through cover, return the delegate's Single directly and log
        // nothing.
        return api.avatars(username);
    }

    @Override
    public Single<CoversV3Response> covers(@Path("username") String username) {
        return api.covers(username);
    }

    @Override
    public Single<ProfileAvatarV3Response> avatar(@Path("username") String username) {
        return api.avatar(username);
    }

    @Override
    public Single<ProfileCoverV3Response> cover(@Path("username") String username) {
        return api.cover(username);
    }

    @Override
    public Observable<V3EmptyDataResponse> updateProfile(@FieldMap Map<String, String> registerFields) {
        // The same map reference is passed on; the hook neither copies nor inspects it.
        return api.updateProfile(registerFields);
    }

    @Override
    public Observable<V3EmptyDataResponse> changePassword(
            @Field("current_password") String currentPassword,
            @Field("password") String newPassword,
            @Field("confirm_password") String confirmPassword
    ) {
        // Arguments keep their order: current password, new password, then confirmation. This
        // method does not compare the new password with the confirmation.
        return api.changePassword(currentPassword, newPassword, confirmPassword);
    }

    @Override
    public Observable<V3EmptyDataResponse> deleteAccount(@Field("password") String password,
                                                         @Field("delete_images") String deleteSubmissions) {
        // The deletion flag travels as a String, so the caller decides its textual form; the hook
        // neither alters nor logs either value.
        return api.deleteAccount(password, deleteSubmissions);
    }

    @Override
    public Observable<GalleryItemArrayResponse> profilePublicSubmissions(@Path("username") String username, @Path("page") int page) {
        // The paginated submission and favorite lists, through getOwnGalleryPosts, all wrap their
        // Observable, so a JsonDataException while reading any page is reported.
        return HookHelper.logExceptions(api.profilePublicSubmissions(username, page));
    }

    @Override
    public Observable<GalleryItemArrayResponse> profileSubmissions(@Path("username") String username, @Path("sort") String sortString, @Path("page") int page) {
        return HookHelper.logExceptions(api.profileSubmissions(username, sortString, page));
    }

    @Override
    public Observable<GalleryItemArrayResponse> profileFavorites(@Path("username") String username, @Path("sort") String sortString, @Path("page") int page) {
        return HookHelper.logExceptions(api.profileFavorites(username, sortString, page));
    }

    @Override
    public Observable<GalleryItemArrayResponse> profileFavoritesPublic(@Path("username") String username, @Path("sort") String sortString, @Path("page") int page) {
        return HookHelper.logExceptions(api.profileFavoritesPublic(username, sortString, page));
    }

    @Override
    public Observable<GalleryItemArrayResponse> getOwnPosts(String sortString, int page) {
        // These own-post methods have no Retrofit annotations on their parameters here, but they
        // forward by position just like the others.
        return HookHelper.logExceptions(api.getOwnPosts(sortString, page));
    }

    @Override
    public Observable<GalleryItemArrayResponse> getOwnHiddenPosts(String sortString, int page) {
        return HookHelper.logExceptions(api.getOwnHiddenPosts(sortString, page));
    }

    @Override
    public Observable<GalleryItemArrayResponse> getOwnGalleryPosts(String sortString, String topString, int page) {
        // Arguments go in the order sort, top, page; swapping the two Strings would still compile
        // but pass the wrong values.
        return HookHelper.logExceptions(api.getOwnGalleryPosts(sortString, topString, page));
    }

    @Override
    public Single<UserFollowedTagResponse> getUserFollowedTags() {
        return HookHelper.logExceptions(api.getUserFollowedTags());
    }

    @Override
    public Single<UserFollowedTagResponse> fetchNextFollowedItemsPage(String pageUrl) {
        // The next-page URL is forwarded as given, so later pages of followed tags are logged the
        // same way as the first page from getUserFollowedTags.
        return HookHelper.logExceptions(api.fetchNextFollowedItemsPage(pageUrl));
    }

    @Override
    public Single<MutedUserResponse> getUserMutedItems() {
        // Muted-user pages, both the first and the next, are returned without logging.
        return api.getUserMutedItems();
    }

    @Override
    public Single<MutedUserResponse> getNextUserMutedItems(String pageUrl) {
        return api.getNextUserMutedItems(pageUrl);
    }
}
