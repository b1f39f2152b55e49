/*
 * Drives a grid of posts for one tag. It serves cached posts from the data source's database when
 * it can, and otherwise requests pages from the network. Results go to the host through the weak
 * listener reference kept by BaseGridPresenter. It also fetches the tag's details, related tags
 * and follow or unfollow changes. Every Rx subscription is registered through addDisposable, and
 * each callback checks the weak reference before using the listener, so late results after the
 * host is gone are dropped. The page number is shared state: it advances only when a page returns
 * posts, resets to 0 on refresh, and is overwritten by the detail screen's result.
 */
package com.fenbelio.mobile.common.ui.tags;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.TagFollow;
import com.fenbelio.mobile.common.model.TagInfoResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

import timber.log.Timber;

public class TagGridPresenter extends BaseGridPresenter {
    /**
     * Single source for cached posts and saved page numbers, plus network calls for posts, tag
     * details, related tags and follow state.
     */
    private TagGridDataSource dataSource;
    /**
     * Lets fetchRelatedContent request related tags at most once until refreshPosts or
     * onPresentableDestroyed clears it.
     */
    private boolean relatedTagsFetched;

    public TagGridPresenter(TagGridDataSource dataSource, PostType postType) {
        this.dataSource = dataSource;
        setPostType(postType);
    }

    @Override
    public void setup(String name, PostGridHost listener, boolean receivedRestoreState, TagAnalytics.TagOrigin tagOrigin) {
        super.setup(name, listener, receivedRestoreState, tagOrigin);
        // The view event is reported only on a fresh setup, so restoring from saved state does not
        // count the same view twice.
        if (!receivedRestoreState) {
            TagAnalytics.onTagGalleryViewed(name, tagOrigin);
        }
    }

    @Override
    public List<PostViewModel> loadPostsFromDb() {
        return dataSource.loadPostsFromDb(getName(), getSort());
    }

    @Override
    public void fetchPosts(boolean clearData) {
        // Start is signalled before choosing between cache and network, so the host sees it on
        // both paths.
        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
            getListenerRef().get().onPostsFetchStarted();
        }

        // Without clearData, the database is tried first. Non-empty cached posts are delivered as
        // a first page, the saved page number is restored, and the network is skipped. An empty
        // cache or a dead listener falls through to a network request.
        if (!clearData) {
            fetchTagDetails();
            List<PostViewModel> list = loadPostsFromDb();
            if (!ListUtils.isEmpty(list) && WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onPostsFetched(list, true);
                setPageNum(dataSource.loadPageNumForTagFromDb(getName(), getSort()));
                return;
            }
        }
        // After refreshPosts the page is 0, so this requests the first page again.
        addDisposable(getPostsByTagSub(getPageNum()));
    }

    @Override
    public void fetchNextPageOfPosts() {
        // The page advances only when a response has posts, so an empty or failed page leaves it
        // unchanged and the next call asks for the same page.
        addDisposable(getPostsByTagSub(getPageNum() + 1));
    }

    @Override
    public void onFollowButtonToggled(boolean checked, PostGridItem details) {
        // Unchecked means the user switched following off.
        if (!checked) {
            requestUnfollowTag();
        } else {
            requestFollowTag();
        }
    }

    @Override
    public int getMenuRes() {
        // PROMOTED gets its own menu; every other post type uses the submission menu.
        switch (getPostType()) {
            case PROMOTED:
                return R.menu.menu_gallery_fab_tag_promoted;

        }
        return R.menu.menu_gallery_fab_tag_submission;
    }

    @Override
    public String getShareLink() {
        // The tag name goes through TagUtils.removeHashIfPresent before being appended after /t/.
        return "http://" + "gallery.example" + "/t/" + TagUtils.removeHashIfPresent(getName());
    }

    @Override
    public void refreshAllData() {
        fetchTagDetails();
        refreshPosts();
    }

    @Override
    public void refreshPosts() {
        // refreshing, always starting at page 0
        setPageNum(0);
        fetchTagDetails();
        fetchPosts(true);
        // Cleared so the next fetchRelatedContent call requests related tags again.
        relatedTagsFetched = false;
    }

    @Override
    public boolean onPresentableActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 1 with extras is handled; anything else returns false, so the caller
        // knows the result was not consumed here.
        if ((requestCode != 1) || data == null || data.getExtras() == null) {
            return false;
        }
        // Defaults to 0 when the extra is missing.
        int returnedPageNum = data.getIntExtra("com.fenbelio.mobile.EXTRA_PAGE", 0);
        // Example: the grid is at page 2 and 4 comes back, so the list is reloaded from the
        // database and delivered as a first page. If 1 comes back, there is no reload.
        if (returnedPageNum > getPageNum()) {
            List<PostViewModel> list =  loadPostsFromDb();
            if (!ListUtils.isEmpty(list) && WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onPostsFetched(list, true);
            }
        }
        // Set unconditionally, even when the returned page is smaller than the current one.
        setPageNum(returnedPageNum);
        String itemId = data.getStringExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID");
        // Scrolls only when an item id came back.
        if (!TextUtils.isEmpty(itemId)) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onScrollToPost(itemId);
            }
        }

        return true;
    }

    @Override
    public void onPresentableDestroyed() {
        relatedTagsFetched = false;
    }

    public String getTagNameWithoutHash() {
        return TagUtils.removeHashIfPresent(getName());
    }

    @Override
    public String getDisplayName() {
        // Falls back to the raw name until tag details have set a display name; the hash is
        // stripped in both cases.
        String displayName = TextUtils.isEmpty(super.getDisplayName()) ? getName() : super.getDisplayName();

        return TagUtils.removeHashIfPresent(displayName);
    }

    @Override
    public void fetchDetails() {
        fetchTagDetails();
    }

    @Override
    public void fetchRelatedContent() {
        // The flag is set before the request, so a repeat call while it is in flight starts
        // nothing. An error leaves it true, so there is no retry until a refresh or destroy.
        // single(emptyList) emits an empty list if the source completes without an item.
        if (!relatedTagsFetched) {
            relatedTagsFetched = true;
            addDisposable((Disposable)dataSource.fetchRelatedTags(getDisplayName()).single(Collections.emptyList()).subscribeWith(new RelatedTagsSubscriber()));
        }
    }

    @Override
    public GalleryDetailMediator getMediator() {
        // Passes the current name, display name and sort along.
        return TagGridMediatorImpl.create(Location.TAG, getName(), getDisplayName(), getSort());
    }

    public void fetchTagDetails() {
        // singleOrError fails when the source emits nothing or more than one item, and that
        // reaches TagDetailsSubscriber.onError as a non-404 error.
        addDisposable((Disposable)dataSource.fetchTagDetails(getName()).singleOrError().subscribeWith(new TagDetailsSubscriber()));
    }

    /**
     * Handles one page request and carries the page number it asked for.
     */
    public class TagSearchSubscriber extends DisposableSingleObserver<List<PostViewModel>> {
        private final int pageNum;

        public TagSearchSubscriber(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public void onSuccess(List<PostViewModel> images) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                // pageNum == 0 tells the listener this is the first page. Example: page 3 returns
                // no posts, so the page stays at 2 and the next fetchNextPageOfPosts asks for 3
                // again. The page is also kept unchanged when the listener is gone.
                getListenerRef().get().onPostsFetched(images, pageNum == 0);
                if (images != null && images.size() > 0) {
                    setPageNum(pageNum);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Error fetching posts by tag %s", getName());
            // ResponseUtils chooses the message from the throwable, given a generic error string
            // and a second string resource.
            String errorMessage = ResponseUtils.getErrorMsgFromThrowable(e, R.string.gallery_generic_error, R.string.gallery_subreddit_is_banned);

            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onPostsFetchFailed(errorMessage);
            }
        }
    }

    /**
     * Publishes tag details to the listener and records the display name.
     */
    private class TagDetailsSubscriber extends DisposableSingleObserver<TagInfoResponse> {

        @Override
        public void onSuccess(@NonNull TagInfoResponse response) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                TagItem tagItem = response.getTagItem();
                PostGridItem postGridItem = PostGridItem.create(tagItem);
                // Later calls to getDisplayName use this value, so the related-tag lookup and the
                // follow messages use it too. It is stored only while the listener is alive.
                TagGridPresenter.this.setDisplayName(postGridItem.getDisplayName());
                getListenerRef().get().onDetailsFetched(postGridItem);
                reportTagGalleryDisplayed(tagItem);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // A 404 still yields details: a placeholder with the hash-stripped name and zero items
            // and followers, rather than the failure callback.
            if (e instanceof HttpException && ((HttpException) e).code() == 404) {
                if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                    PostGridItem postGridItem = new PostGridItem.Builder()
                            .name(TagUtils.removeHashIfPresent(TagGridPresenter.this.getName()))
                            .totalItems(0)
                            .followers(0)
                            .build();

                    getListenerRef().get().onDetailsFetched(postGridItem);
                }
            } else {
                // Any other error, including the empty or multiple-item errors from singleOrError,
                // reports a failure.
                if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                    getListenerRef().get().onDetailsFetchFailed();
                }
            }
        }
    }

    /**
     * Converts related tags into grid items for the listener.
     */
    private class RelatedTagsSubscriber extends DisposableSingleObserver<List<TagItem>> {

        @Override
        public void onSuccess(List<TagItem> tagItems) {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                List<PostGridItem> displayItems = new ArrayList<>();
                // Order is preserved, and an empty result gives the listener an empty list.
                for (TagItem item : tagItems) {
                    displayItems.add(PostGridItem.create(item));
                }
                getListenerRef().get().onRelatedItemsFetched(displayItems);
            }
        }

        @Override
        public void onError(Throwable e) {
            // relatedTagsFetched stays true here.
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onRelatedFetchFailed();
            }
        }
    }

    private void reportTagGalleryDisplayed(TagItem tag) {
        SearchSortType sort = getSort();
        switch (sort) {
            case TIME:
                break;
            case VIRAL:
                break;
        }
    }

    private Disposable getPostsByTagSub(int pageNum) {
        // The subscriber captures the requested page, so a success records exactly that page. A
        // source that emits nothing fails through singleOrError.
        return (Disposable)dataSource.getPostsByTag(getName(), getSort(), pageNum).singleOrError().subscribeWith(new TagSearchSubscriber(pageNum));
    }

    private void requestFollowTag() {
        // The Completable's completion shows a success message and tracks the follow.
        addDisposable((Disposable)dataSource.requestFollowTag(getName()).subscribeWith(new TagFollowSubscriber()));
    }

    private class TagFollowSubscriber extends DisposableCompletableObserver {

        @Override
        public void onComplete() {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                // The success message and analytics happen only while the listener is alive.
                String message = ImgurApplication.getAppContext().getResources().getString(R.string.tag_follow_success, getDisplayName());
                getListenerRef().get().onFollowSuccess(message, true);

                FollowAnalytics.trackTagFollowed(getTagNameWithoutHash(), Location.TAG, TagAnalytics.TagOrigin.TAG);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // The failure message is built and logged even when the listener is gone; only
            // delivering it is guarded.
            String message = ImgurApplication.getAppContext().getResources().getString(R.string.tag_follow_failed,
                    getDisplayName());
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onFollowFailure(message);
            }

            Timber.e(e, "Error following %1$s", getDisplayName());
        }
    }

    private void requestUnfollowTag() {
        // Mirrors requestFollowTag with the unfollow call and messages.
        addDisposable((Disposable)dataSource.requestUnfollowTag(getName()).subscribeWith(new TagUnfollowSubscriber()));
    }

    private class TagUnfollowSubscriber extends DisposableCompletableObserver {

        @Override
        public void onComplete() {
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                TagFollow follow = new TagFollow();
                follow.setStatus(false);
                String message = ImgurApplication.getAppContext().getResources().getString(R.string.tag_unfollow_success,
                        getDisplayName());
                getListenerRef().get().onUnfollowSuccess(message);

                // Tracked with the hash-stripped name, like the follow event.
                FollowAnalytics.trackTagUnfollowed(getTagNameWithoutHash(), Location.TAG);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            String message = ImgurApplication.getAppContext().getResources().getString(R.string.tag_unfollow_failed,
                    getDisplayName());
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onUnfollowFailure(message);
            }

            Timber.e(e, "Error unfollowing %1$s", getDisplayName());
        }
    }

}
