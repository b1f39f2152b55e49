/*
 * Decorates an ImgurApi by forwarding each call to a wrapped ImgurApi and returning its result.
 * Search, tag, reaction and item lookups pass their stream through HookHelper.logExceptions, which
 * reports a JsonDataException before it reaches the subscriber. Account, settings, voting,
 * favoriting and post-editing calls are forwarded untouched. The only state is the delegate given
 * to the constructor.
 */
package com.fenbelio.mobile.common.http.hooks;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.model.ApiV3StringDataResponse;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.GalleryItemArrayResponse;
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

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ImgurApiHook implements ImgurApi {

    /**
     * Set only by the constructor and not checked for null, so a null delegate throws
     * NullPointerException on the first forwarded call.
     */
    private ImgurApi api;

    public ImgurApiHook(ImgurApi api) {
        this.api = api;
    }

    @Override
    public Observable<PostUserdataResponse> postUserdata(@Path("id") String id, @Query("is_album") boolean isAlbum) {
        return HookHelper.logExceptions(api.postUserdata(id, isAlbum));
    }

    @Override
    public Observable<V3BooleanDataResponse> accountExists(@Path("accountNameOrEmail") String username) {
        // Account lookup and registration return the delegate's Observable directly, so their
        // errors are not logged here.
        return api.accountExists(username);
    }

    @Override
    public Observable<BasicApiV3Response> firstPartyRegister(@FieldMap HashMap<String, Object> registerFields) {
        // The registration map, declared as HashMap rather than Map, is passed on as the same
        // reference.
        return api.firstPartyRegister(registerFields);
    }

    @Override
    public Call<BasicApiV3Response> updateMatureToggle(@Path("username") String uniqueAlbumHash, @Field("show_mature") String showMatureBoolean) {
        // This returns a Retrofit Call rather than an RxJava type, and HookHelper has no Call
        // overload, so it is forwarded without logging; the caller must execute or enqueue the
        // Call itself.
        return api.updateMatureToggle(uniqueAlbumHash, showMatureBoolean);
    }

    @Override
    public Single<BasicApiV3Response> getUserSettings(@Path("username") String username, @Query("beta") Boolean beta) {
        // Because beta is a boxed Boolean, null is a possible value, and it is forwarded as is.
        return api.getUserSettings(username, beta);
    }

    @Override
    public Observable<GalleryItemArrayResponse> search(
            @Path("sort") String sort,
            @Path("page") int page,
            @Query("q") String query
    ) {
        // Search arguments keep the delegate's order: sort, page, then query.
        return HookHelper.logExceptions(api.search(sort, page, query));
    }

    @Override
    public Observable<GalleryItemArrayResponse> subredditSearch(
            @Path("subreddit") String subreddit,
            @Path("sort") String sort,
            @Path("page") int page
    ) {
        return HookHelper.logExceptions(api.subredditSearch(subreddit, sort, page));
    }

    @Override
    public Observable<TagArrayResponse> tagSearch(
            @Path("tag_name") String tag,
            @Path("sort") String sort,
            @Path("page") int page
    ) {
        return HookHelper.logExceptions(api.tagSearch(tag, sort, page));
    }

    @Override
    public Single<ReactionTypeArrayResponse> fetchReactionTypes() {
        // Reaction calls return a Single, so the Single overload of logExceptions applies.
        return HookHelper.logExceptions(api.fetchReactionTypes());
    }

    @Override
    public Single<ReactionGifArrayResponse> fetchReactionGifs(
            @Query("q") String reaction,
            @Query("page") int page
    ) {
        return HookHelper.logExceptions(api.fetchReactionGifs(reaction, page));
    }

    @Override
    public Observable<ApiV3StringDataResponse> fetchSearchSuggestions(@Query("q") String query) {
        // Search suggestions are forwarded without logging, unlike the search results above.
        return api.fetchSearchSuggestions(query);
    }

    @Override
    public Observable<UserResultArrayResponse> userSearch(@Query("q") String query) {
        return HookHelper.logExceptions(api.userSearch(query));
    }

    @Override
    public Observable<SuggestedTagResponse> suggestedTags(@Query("q") String query, @Query("size") int size) {
        // size is forwarded without checks, so zero or negative values reach the delegate
        // unchanged.
        return HookHelper.logExceptions(api.suggestedTags(query, size));
    }

    @Override
    public Observable<TagInfoResponse> tagInfo(@Path("tag_name") String tag) {
        return HookHelper.logExceptions(api.tagInfo(tag));
    }

    @Override
    public Observable<SuggestedTagResponse> fetchTagOnboardingTagItems() {
        return HookHelper.logExceptions(api.fetchTagOnboardingTagItems());
    }

    /**
     * The Completable overload is picked here. All three overloads apply the same JsonDataException filter.
     */
    @Override
    public Completable followTag(@Path("tag_name") String tag) {
        return HookHelper.logExceptions(api.followTag(tag));
    }

    @Override
    public Completable unfollowTag(@Path("tag_name") String tag) {
        // Mirrors followTag: the Completable overload applies, so a JsonDataException during
        // unfollow is also logged.
        return HookHelper.logExceptions(api.unfollowTag(tag));
    }

    @Override
    public Single<ImageItemResponse> imageItem(@Path("itemId") String id) {
        return HookHelper.logExceptions(api.imageItem(id));
    }

    @Override
    public Observable<BasicApiV3Response> removeFromGallery(@Path("galleryItemId") String id) {
        // Removing from the gallery and the remaining write calls below return the delegate's
        // stream directly and log nothing.
        return api.removeFromGallery(id);
    }

    @Override
    public Observable<V3EmptyDataResponse> updatePostTags(@Path("hash") String id, @Field("tags") String tagsCommaSeperated) {
        // Tags arrive as one comma-separated String, and the hook neither splits nor validates
        // them.
        return api.updatePostTags(id, tagsCommaSeperated);
    }

    @Override
    public Observable<V3EmptyDataResponse> favorite(@Path("itemType") String type, @Path("itemId") String id) {
        return api.favorite(type, id);
    }

    @Override
    public Observable<V3EmptyDataResponse> vote(@Path("id") String id, @Path("vote") String voteType,
                                                @Field("source") String source) {
        // Arguments are passed in the order id, voteType, source; the hook adds no checks on the
        // vote type or source.
        return api.vote(id, voteType, source);
    }
}
