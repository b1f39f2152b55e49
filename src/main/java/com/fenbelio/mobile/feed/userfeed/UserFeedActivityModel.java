/*
 * Keeps the user feed in the inherited `items` list and keeps at most one fetch running through
 * `fetchSubscription`. `fetchFeed` returns the cached items unless forced or empty; otherwise it
 * disposes the previous fetch and starts a new one through `FeedItemDataSource`, using the ads
 * variant when ads in feed are supported. The persisting subscriber replaces `items` with the
 * filtered result and records the next page URL. The non-persisting one only filters and forwards.
 * Filtering drops posts whose id is blocked or whose author is on the blocked users list.
 */
package com.fenbelio.mobile.feed.userfeed;

import org.koin.java.KoinJavaComponent;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager;
import com.fenbelio.mobile.feed.BaseFeedActivityModel;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemDataSource;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.FeedFetchSubscriber;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * View model that maintains the user's feed.
 */
public class UserFeedActivityModel extends BaseFeedActivityModel implements UserFeedPresenter.Model {

    /**
     * This subscription needs to be managed, so hold a reference here.
     */
    Disposable fetchSubscription;

    /**
     * Builds the callback that stores results in `items` and keeps the next page URL.
     */
    @NonNull
    private FeedFetchSubscriber getFeedFetchSubscriber(final DisposableSingleObserver<List<BaseFeedAdapterItem>> subscriber) {
        return new FeedFetchSubscriber() {
            @Override
            public void onSuccess(@NonNull List<FeedItemViewModel> data) {
                // Cleared before adding, so a fetch replaces the feed instead of appending; the
                // subscriber receives the shared `items` list itself.
                items.clear();
                items.addAll(filterOutBlockedPosts(data));
                subscriber.onSuccess(items);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                Timber.e(t, "Error fetching User Feed!");
                subscriber.onError(t);
            }

            @Override
            public void onGotMainFeedPageUrl(String pageUrl) {
                // Stored for loading the next page.
                nextPageUrl = pageUrl;
            }
        };
    }

    @NonNull
    private FeedFetchSubscriber getNonPersistingFeedFetchSubscriber(final DisposableSingleObserver<List<BaseFeedAdapterItem>> subscriber) {
        return new FeedFetchSubscriber() {
            @Override
            public void onSuccess(@NonNull List<FeedItemViewModel> items) {
                subscriber.onSuccess(filterOutBlockedPosts(items));
            }

            @Override
            public void onError(@NonNull Throwable t) {
                subscriber.onError(t);
            }

            @Override
            public void onGotMainFeedPageUrl(String pageUrl) {
                // The page URL isn't kept when not persisting.
            }
        };
    }

    @Override
    public void fetchFeed(final DisposableSingleObserver<List<BaseFeedAdapterItem>> subscriber, final boolean forceFetch) {
        // The network is used only when forced or when nothing is cached.
        if (forceFetch || items.isEmpty()) {
            // Disposes any earlier fetch so only the newest one writes into `items`.
            RxUtils.safeDispose(fetchSubscription);
            if (FeatureUtils.areAdsInFeedSupported()) {
                fetchSubscription = FeedItemDataSource.fetchUserFeedWithAds(getFeedFetchSubscriber(subscriber));
            } else {
                fetchSubscription = FeedItemDataSource.fetchUserFeed(getFeedFetchSubscriber(subscriber));
            }
        } else {
            // Cached path: the subscriber gets the current list with no network call.
            subscriber.onSuccess(items);
        }
    }

    @Override
    public void fetchFeedWithoutPersisting(final DisposableSingleObserver<List<BaseFeedAdapterItem>> subscriber) {
        // Shares `fetchSubscription`, so this also cancels a persisting fetch in progress.
        RxUtils.safeDispose(fetchSubscription);
        if (FeatureUtils.areAdsInFeedSupported()) {
            fetchSubscription = FeedItemDataSource.fetchUserFeedWithAds(getNonPersistingFeedFetchSubscriber(subscriber));
        } else {
            fetchSubscription = FeedItemDataSource.fetchUserFeed(getNonPersistingFeedFetchSubscriber(subscriber));
        }
    }

    @Override
    public void clearItems() {
        // Unlike `clearData`, this leaves a running fetch alive, so that fetch can refill the
        // list.
        items.clear();
    }

    @Override
    public void clearData() {
        RxUtils.safeDispose(fetchSubscription);
        items.clear();
    }

    /**
     * Keeps every non-post item, such as ads, and filters only `ITEM_POST` entries.
     */
    private List<BaseFeedAdapterItem> filterOutBlockedPosts(List<FeedItemViewModel> items) {
        List<BaseFeedAdapterItem> filteredItems = new ArrayList<>();

        // May be null; the check below then skips the user test.
        final List<String> blockedUserList = ImgurApplication.component().imgurAuth().getBlockedUsersList();
        final BlockedListManager blockedListManager = KoinJavaComponent.get(BlockedListManager.class);

        for (int i = 0; i < items.size(); i++) {
            FeedItemViewModel item = items.get(i);
            if (BaseFeedAdapter.FeedItemType.ITEM_POST == item.feedItemType) {
                GalleryItem post = item.primary.post.getPostItemApiModel();

                // Filter if user exists in user blocked list OR if a post
                // exists in the blocked list. The post may be null.
                if ((post == null || !blockedListManager.isPostBlocked(post.getId()))
                        && (blockedUserList == null || post == null || !blockedUserList.contains(post.getAccountUrl()))) {
                    filteredItems.add(item);
                }
            } else {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }
}
