/*
 * Connects the explore feed view to its model. Feed items are fetched through a
 * DisposableSingleObserver, and results reach the view only while the weak reference still holds
 * it. The initial fetch and the refresh both go through fetchExploreFeedFromModel and differ only
 * in the cache flag passed to the model. When the user returns from a tag detail or see-all
 * screen, the presenter asks the model which item positions changed and tells the view to redraw
 * each one.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.text.TextUtils;
import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.BaseFeedPresenter;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.BaseFeedModel;
import com.fenbelio.mobile.feed.util.BaseFeedView;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExploreFeedPresenter extends BaseFeedPresenter {

    /**
     * Held weakly so the presenter does not keep the view reachable, which is why every callback
     * checks isWeakRefSafe before calling get().
     */
    final WeakReference<View> viewRef;
    final Model model;

    public ExploreFeedPresenter(@NonNull View view, @NonNull Model model) {
        super(view, model);
        this.viewRef = new WeakReference<>(view);
        this.model = model;
    }

    /**
     * Fetches explore feed data from the model.
     */
    private void fetchExploreFeedFromModel(boolean useCache) {
        // The model is assumed to deliver a List of adapter items, and onSuccess casts the raw
        // result to that type.
        model.getExploreFeedItems(new DisposableSingleObserver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(@NonNull Object result) {
                List<BaseFeedAdapterItem> items = (List<BaseFeedAdapterItem>) result;
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    // The view hides its initial loading state before it gets the items, and
                    // hasMore is always false here.
                    viewRef.get().onInitialFeedFetched();
                    viewRef.get().onFeedItemsFetched(items, false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onInitialFeedFetchFailed();
                }
                // The inherited error handler runs even when the view is gone, so an error is
                // never dropped silently.
                onFetchError(e, true);
            }
        }, useCache);
    }

    /**
     * Fetches explore feed data.
     */
    public void fetchExploreFeed() {
        // A plain fetch asks the model not to use its cache, while onRefreshDataRequest passes
        // true.
        fetchExploreFeedFromModel(false);
    }

    @Override
    protected Location getAnalyticsLocation() {
        return Location.SEARCH;
    }

    /**
     * Called when the view is currently showing data and needs to refresh the explore feed.
     * Example - the view itself calls this when its data is stale after being backgrounded.
     */
    public void onRefreshDataRequest() {
        fetchExploreFeedFromModel(true);
    }

    /**
     * Called when the view returns from the tag detail screen.
     */
    public void onReturnedFromTagDetail(String tag, boolean tagFollowed) {
        // An empty or null tag, or a view that is already gone, returns before the model is asked
        // about anything.
        if (TextUtils.isEmpty(tag) || !WeakRefUtils.isWeakRefSafe(viewRef)) {
            return;
        }

        // Each index the model returns is redrawn on its own, and a null or empty list redraws
        // nothing.
        List<Integer> updatePositions = model.getIndexOfUpdatedTagsOnName(tag, tagFollowed);

        if (!ListUtils.isEmpty(updatePositions)) {
            for (Integer position : updatePositions) {
                viewRef.get().notifyAdapterOfUpdateAtPosition(position);
            }
        }
    }

    public void onReturnedFromSeeAllScreen(FeedItemViewModel feedItem) {
        if (feedItem != null) {
            // The model returns -1 when the item is not in its list, and then no adapter update is
            // sent.
            int position = model.getItemIndex(feedItem);
            if (position != -1 && WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().notifyAdapterOfUpdateAtPosition(position);
            }
        }
    }

    public interface Model extends BaseFeedModel {
        /**
         * Gets ExploreFeed data.
         */
        void getExploreFeedItems(DisposableSingleObserver responder, boolean useCache);

        /**
         * Returns the adapter positions of items that mention the tag, after their follow state
         * has been set.
         */
        List<Integer> getIndexOfUpdatedTagsOnName(String tag, boolean tagFollowed);

        /**
         * Returns -1 when the item is not held.
         */
        int getItemIndex(FeedItemViewModel feedItem);
    }

    public interface View extends BaseFeedView {
        /**
         * Called when the initial explore feed has been fetched.
         */
        void onInitialFeedFetched();

        /**
         * Called when the initial fetch fails.
         */
        void onInitialFeedFetchFailed();

        /**
         * Redraws a single adapter row, for example after a tag or item changed on another screen.
         */
        void notifyAdapterOfUpdateAtPosition(int position);
    }

}
