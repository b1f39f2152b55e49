/*
 * Backs the see-all grid by keeping the parent feed item and a flat list of its children in the
 * inherited items. Loading a parent rebuilds that list only when the parent object changes or the
 * list is empty, and it always refreshes nextPageUrl from the parent. A sort looks up the option's
 * URL in the parent's sortList, fetches that page and writes the results into both the model's
 * list and the parent's own children. restoreSeeAllItems hands back the cached list without
 * fetching.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.text.TextUtils;
import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.feed.BaseFeedActivityModel;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemDataSource;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.FeedFetchSubscriber;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Model layer for handling (mainly) displaying grid items of see all.
 */
public class SeeAllFeedActivityModel extends BaseFeedActivityModel implements SeeAllFeedPresenter.Model {
    FeedItemViewModel parentFeedItem;

    /**
     * Every child is cast, so a parent whose children are not all FeedItemViewModel throws
     * ClassCastException.
     */
    private static List<FeedItemViewModel> getSeeAllItemsFromParentViewModel(FeedItemViewModel feedItemViewModel) {
        List<FeedItemViewModel> subItems = new ArrayList<>();
        for (BaseFeedAdapterItem item : feedItemViewModel.items) {
            subItems.add((FeedItemViewModel) item);
        }

        return subItems;
    }

    @Override
    public void clearData() {
        parentFeedItem = null;
        items.clear();
    }

    @Override
    public FeedItemViewModel getCurrentParentItem() {
        return parentFeedItem;
    }

    @Override
    public void getSeeAllFeedItemsFromParentItem(FeedItemViewModel feedItemViewModel, DisposableSingleObserver subscriber) {
        // Identity, not equals, decides reuse: passing the same parent object again keeps the
        // current list, which may be sorted, while any other object, even an equal one, rebuilds
        // it from its children.
        if ((parentFeedItem != feedItemViewModel) || items.isEmpty()) {
            parentFeedItem = feedItemViewModel;
            List<FeedItemViewModel> subItems = getSeeAllItemsFromParentViewModel(feedItemViewModel);
            items.clear();
            items.addAll(subItems);
        }
        // Set on every call, even when the cached list is reused; the parent's nextPageUrl must be
        // non-null here.
        nextPageUrl = feedItemViewModel.nextPageUrl.urlString;
        subscriber.onSuccess(SeeAllFeedActivityModel.this.items);
    }

    @Override
    public void getSeeAllItemsSortedBy(@NonNull String sortOptionName, DisposableSingleObserver subscriber) {
        String sortUrl = null;

        // Look through all sort options available for this item
        // in order to get the string url for the request sort order
        // for this item.
        for (FeedItemViewModel.SortOption option : parentFeedItem.sortList) {
            // The name must match exactly, and the first matching option wins.
            if (option.name.contentEquals(sortOptionName)) {
                sortUrl = option.sortUrl;
                break;
            }
        }

        // This covers both no matching option and an option with an empty URL; either one is
        // reported as an error and nothing is fetched.
        if (TextUtils.isEmpty(sortUrl)) {
            subscriber.onError(new RuntimeException("Could not find request sort option: " + sortOptionName));
        } else {
            FeedItemDataSource.fetchNextFeedPage(new FeedFetchSubscriber() {
                @Override
                public void onSuccess(@NonNull List<FeedItemViewModel> baseFeedAdapterItems) {
                    SeeAllFeedActivityModel.this.items.clear();
                    SeeAllFeedActivityModel.this.items.addAll(baseFeedAdapterItems);
                    // The parent's children are overwritten as well, so rebuilding from this
                    // parent later yields the sorted order.
                    parentFeedItem.items.clear();
                    parentFeedItem.items.addAll(baseFeedAdapterItems);
                    subscriber.onSuccess(SeeAllFeedActivityModel.this.items);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onGotMainFeedPageUrl(String url) {
                    SeeAllFeedActivityModel.this.nextPageUrl = url;
                }
            }, sortUrl);
        }
    }

    @Override
    public void restoreSeeAllItems(DisposableSingleObserver subscriber) {
        // Returns the list as it stands with no fetch; after clearData it is empty.
        subscriber.onSuccess(SeeAllFeedActivityModel.this.items);
    }
}
