/*
 * Drives a grid of posts for one tag, as well as its details, related tags and follow state, on
 * behalf of a host reached through a weak listener reference. Each request comes from
 * TagGridDataSource and is subscribed with a dedicated inner subscriber. The returned handle is
 * registered with addPresenterSubscription. Subscribers report back to the listener only while it
 * can still be reached, and they update shared state: TagSearchSubscriber moves the page number
 * and TagDetailsSubscriber sets the display name. The relatedTagsFetched flag lets related tags
 * load once until the presentable is destroyed or posts are refreshed.
 */
package com.fenbelio.mobile.tags;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.FollowAnalytics;
import com.fenbelio.mobile.analytics.Location;
import com.fenbelio.mobile.analytics.TagAnalytics;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.model.TagFollow;
import com.fenbelio.mobile.model.TagInfoResponse;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import n.a.b_2;

import retrofit2.adapter.rxjava.HttpException;

public class TagGridPresenter extends BaseGridPresenter {

    private TagGridDataSource dataSource;
    /**
     * Set before the request starts, so repeated calls do nothing even while the first is still
     * running or after it failed.
     */
    private boolean relatedTagsFetched;

    public TagGridPresenter(TagGridDataSource dataSource, PostType gridType) {
        this.dataSource = dataSource;
        setPostType(gridType);
    }

    @Override
    public void fetchDetails() {
        fetchTagDetails();
    }

    @Override
    public void fetchNextPageOfPosts() {
        // The page only moves forward once TagSearchSubscriber gets a non-empty result. After an
        // empty page, the next call asks for the same page again.
        addPresenterSubscription(getPostsByTagSub(getPageNum() + 1));
    }

    @Override
    public void fetchPosts(boolean requestNewSet) {

        // notify host that we are fetching posts
        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
            getListenerRef().get().onPostsFetchStarted();
        }

        // fetch from network
        if (requestNewSet) {
            // With a new set requested, the database is skipped and the current page is fetched
            // from the network; refreshPosts resets the page to 0 before doing this.
            addPresenterSubscription(getPostsByTagSub(getPageNum()));
            return;
        }

        // fetch from db
        fetchTagDetails();
        List<PostViewModel> posts = loadPostsFromDb();
        // Cached posts are only used when the listener can take them; otherwise, and when the
        // cache is empty, the current page is fetched from the network. The stored page number is
        // restored so that the next-page requests continue after the cached results.
        if (!ListUtils.isEmpty(posts) && WeakRefUtils.isWeakRefSafe(getListenerRef())) {
            getListenerRef().get().onPostsFetched(posts, true);
            setPageNum(dataSource.loadPageNumForTagFromDb(getName(), getSort()));
        } else {
            addPresenterSubscription(getPostsByTagSub(getPageNum()));
        }
    }

    @Override
    public void fetchRelatedContent() {
        if (relatedTagsFetched)
            return;

        relatedTagsFetched = true;
        addPresenterSubscription(
                dataSource.fetchRelatedTags(getDisplayName())
                        .toSingle()
                        .a(new RelatedTagsSubscriber())
        );
    }

    public void fetchTagDetails() {
        addPresenterSubscription(
                dataSource.fetchTagDetails(getName())
                        .toSingle()
                        .a(new TagDetailsSubscriber())
        );
    }

    @Override
    public String getDisplayName() {
        // Prefers the display name set from fetched details and falls back to the raw name. The
        // result never has a leading hash: with no display name and a name of "#cats" it returns
        // "cats".
        String derivedName = super.getDisplayName();
        if (TextUtils.isEmpty(derivedName)) {
            derivedName = getName();
        }
        return TagUtils.removeHashIfPresent(derivedName);
    }

    @Override
    public GalleryDetailMediator getMediator() {
        return TagGridMediatorImpl.create(
                getName(),
                getDisplayName(),
                getSort()
        );
    }

    @Override
    public int getMenuRes() {
        // Any post type other than STANDARD or PROMOTED falls through to the standard tag menu.
        switch (getPostType()) {
            case STANDARD:
                return R.menu.tag_grid;
            case PROMOTED:
                return R.menu.tag_grid_promoted;
        }
        return R.menu.tag_grid;
    }

    @Override
    public String getShareLink() {
        // Builds the share link from a fixed scheme, host and "/t/" prefix followed by the tag
        // name without its hash.
        return new StringBuilder()
                .append("http://")
                .append("fenbelio.com")
                .append("/t/")
                .append(TagUtils.removeHashIfPresent(getName()))
                .toString();
    }

    public String getTagNameWithoutHash() {
        return TagUtils.removeHashIfPresent(getName());
    }

    @Override
    public List<PostViewModel> loadPostsFromDb() {
        return dataSource.loadPostsFromDb(getName(), getSort());
    }

    @Override
    public void onFollowButtonToggled(boolean follow, PostGridItem item) {
        // Only the follow flag matters here; the item argument is not used.
        if (!follow)
            requestUnfollowTag();
        else
            requestFollowTag();

    }

    @Override
    public boolean onPresentableActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Handled only for request code 1 with a non-null Intent that carries extras; any other
        // result returns false and is left to other handlers.
        if (requestCode == 1
                && data != null
                && safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(data) != null) {
            int pageResult = safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(data,
                    "com.fenbelio.mobile.EXTRA_PAGE", 0);
            // Cached posts are reloaded only when the other screen reached a later page. The page
            // number is then set to the returned value either way, so it can also move back. With
            // page 2 and a result of 4, the posts are reloaded and the page becomes 4; with a
            // result of 1 nothing is reloaded and the page becomes 1.
            if (pageResult > getPageNum()) {
                List<PostViewModel> posts = loadPostsFromDb();
                if (!ListUtils.isEmpty(posts) && WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                    getListenerRef().get().onPostsFetched(posts, true);
                }
            }
            setPageNum(pageResult);
            String galleryItemId = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(data,
                    "com.fenbelio.mobile.KEY_GALLERY_ITEM_ID");
            // Scrolls the grid to the post last viewed when its id came back.
            if (!TextUtils.isEmpty(galleryItemId) && WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onScrollToPost(galleryItemId);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPresentableDestroyed() {
        // Lets related tags load again the next time the presentable is shown.
        relatedTagsFetched = false;
    }

    @Override
    public void refreshAllData() {
        fetchTagDetails();
        refreshPosts();
    }

    @Override
    public void refreshPosts() {
        // The page goes back to 0 before fetching, so TagSearchSubscriber passes true for page 0
        // and the new result replaces the old one. Related tags are allowed to reload afterwards.
        setPageNum(0);
        fetchTagDetails();
        fetchPosts(true);
        relatedTagsFetched = false;
    }

    @Override
    public void setup(String name, PostGridHost host, boolean isRestored) {
        super.setup(name, host, isRestored);
        // The viewed event is only recorded for a fresh setup, not when state is restored.
        if (!isRestored) {
            TagAnalytics.onTagGalleryViewed(name);
        }
    }

    /**
     * Logs the call and, for a null Intent, returns a Bundle made by DexBridge.generateEmptyObject
     * instead of calling getExtras.
     */
    public static Bundle safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
        if (intent == null) {
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        }
        return intent.getExtras();
    }

    /**
     * Logs the call and returns 0 for a null Intent, which ignores defaultValue in that case.
     */
    public static int safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(Intent intent, String name, int defaultValue) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I");
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(name, defaultValue);
    }

    /**
     * Logs the call and, for a null Intent, returns a String made by DexBridge.generateEmptyObject
     * instead of reading the extra.
     */
    public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getStringExtra(name);
    }

    /**
     * The page number is captured in the subscriber so the result is reported and stored against
     * the page that was requested, not whatever the page is when the response arrives.
     */
    private m.E getPostsByTagSub(final int pageNum) {
        return dataSource
                .getPostsByTag(getName(), getSort(), pageNum)
                .toSingle()
                .a(new TagSearchSubscriber(pageNum));
    }

    private void reportTagGalleryDisplayed(TagItem tagItem) {
        GallerySort sort = null;
        switch (getSort()) {
            case TIME:
                sort = GallerySort.NEWEST;
                break;
            case VIRAL:
                sort = GallerySort.POPULAR;
                break;
        }

    }

    /**
     * Requests following the current tag
     */
    private void requestFollowTag() {
        addPresenterSubscription(
                dataSource.requestFollowTag(getName())
                        .toSingle()
                        .a(new TagFollowSubscriber())
        );
    }

    /**
     * Requests unfollowing the current tag
     */
    private void requestUnfollowTag() {
        addPresenterSubscription(dataSource.requestUnfollowTag(getName())
                .toSingle()
                .a(new TagUnfollowSubscriber()));
    }


    private class RelatedTagsSubscriber
            extends m.C<List<TagItem>> {

        @Override
        public void onError(Throwable e) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onRelatedFetchFailed();
            }
        }

        @Override
        public void onSuccess(List<TagItem> tagItems) {
            // Results are converted to grid items only when someone can receive them.
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                List<PostGridItem> relatedTags = new ArrayList<>();
                for (TagItem tagItem : tagItems) {
                    relatedTags.add(PostGridItem.create(tagItem));
                }
                getListenerRef().get().onRelatedItemsFetched(relatedTags);
            }
        }
    }

    public class TagSearchSubscriber extends m.C<List<PostViewModel>> {

        private final int pageNum;

        public TagSearchSubscriber(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public void onError(Throwable e) {
            b_2.a(e, "Error fetching posts by tag %s", getName());
            String errorToUser = ResponseUtils.getErrorMsgFromThrowable(e,
                    R.string.generic_network_error, R.string.generic_error);
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onPostsFetchFailed(errorToUser);
            }
        }

        @Override
        public void onSuccess(List<PostViewModel> posts) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                // Only page 0 passes true as the second argument: page 0 gives true and page 3
                // gives false. The page number moves only for a non-null, non-empty result, so an
                // empty page never advances paging.
                getListenerRef().get().onPostsFetched(posts, pageNum == 0);
                if (posts != null && posts.size() > 0) {
                    setPageNum(pageNum);
                }
            }
        }
    }

    private class TagDetailsSubscriber extends m.C<TagInfoResponse> {

        @Override
        public void onError(Throwable e) {
            // A 404 is not sent to the host as a failure; it becomes a details item for the name
            // without its hash, with zero items and zero followers.
            if (e instanceof HttpException
                    && ((HttpException) e).code() == 404) {
                // a 404 is shown as an empty tag
                PostGridItem emptyItem = new PostGridItem.Builder()
                        .name(TagUtils.removeHashIfPresent(getName()))
                        .totalItems(0)
                        .followers(0)
                        .build();
                if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                    getListenerRef().get().onDetailsFetched(emptyItem);
                }
            } else {
                if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                    getListenerRef().get().onDetailsFetchFailed();
                }
            }
        }

        @Override
        public void onSuccess(TagInfoResponse tagInfoResponse) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                TagItem tagItem = tagInfoResponse.getTagItem();
                PostGridItem post = PostGridItem.create(tagItem);
                // Storing the server's display name changes what getDisplayName, getMediator and
                // the follow messages use from then on.
                setDisplayName(post.getDisplayName());
                getListenerRef().get().onDetailsFetched(post);
                reportTagGalleryDisplayed(tagItem);
            }
        }
    }

    private class TagUnfollowSubscriber extends m.C<Void> {

        @Override
        public void onError(Throwable e) {
            // The error message is built and the failure logged even when the listener is gone;
            // only the callback depends on it.
            Resources res = ImgurApplication.getAppContext().getResources();
            String errorMsg = res.getString(R.string.snackbar_error_unfollowing_tag, getDisplayName());
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onUnfollowFailure(errorMsg);
            }
            b_2.a(e, "Error unfollowing %1$s", getDisplayName());
        }

        @Override
        public void onSuccess(Void aVoid) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                TagFollow tagFollow = new TagFollow();
                tagFollow.setStatus(false);
                Resources res = ImgurApplication.getAppContext().getResources();
                // Success is reported with a message naming the tag, and analytics get the name
                // without its hash.
                String updateMsg = res.getString(R.string.snackbar_success_unfollowing_tag, getDisplayName());
                getListenerRef().get().onUnfollowSuccess(updateMsg);
                FollowAnalytics.trackTagUnfollowed(getTagNameWithoutHash(), Location.TAG);
            }
        }
    }

    private class TagFollowSubscriber extends m.C<TagFollow> {

        @Override
        public void onError(Throwable e) {
            Resources res = ImgurApplication.getAppContext().getResources();
            String errorMsg = res.getString(R.string.snackbar_error_following_tag, getDisplayName());
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onFollowFailure(errorMsg);
            }
            b_2.a(e, "Error following %1$s", getDisplayName());
        }

        @Override
        public void onSuccess(TagFollow tagFollow) {
            // Success is only reported when the server returns a status of true; a false status
            // produces no callback and no analytics event.
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())
                    && tagFollow.getStatus()) {
                Resources res = ImgurApplication.getAppContext().getResources();
                String updateMsg = res.getString(R.string.snackbar_success_following_tag, getDisplayName());
                getListenerRef().get().onFollowSuccess(updateMsg, tagFollow.getStatus());
                FollowAnalytics.trackTagFollowed(getTagNameWithoutHash(), Location.TAG);
            }
        }
    }
}
