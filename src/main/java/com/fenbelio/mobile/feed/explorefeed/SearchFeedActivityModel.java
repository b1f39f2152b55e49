/*
 * Holds the explore feed that search shows, in the inherited items list, and keeps at most one
 * fetch of it in flight. getExploreFeedItems hands back the cached list unless it is empty or a
 * refresh is forced; otherwise it starts a fetch whose FeedFetchSubscriber replaces the list's
 * contents and stores the next page URL. The fetch handle in fetchSubscription is disposed by
 * clearData and before every new fetch. getIndexOfUpdatedTagsOnName changes the follow state of
 * tags with a given canonical name inside those items and returns their positions so the caller
 * can redraw just those rows.
 */
package com.fenbelio.mobile.feed.explorefeed;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.feed.BaseFeedActivityModel;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemDataSource;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.FeedFetchSubscriber;
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

public class SearchFeedActivityModel extends BaseFeedActivityModel implements ExploreFeedPresenter.Model {
    /**
     * Handle of the current explore fetch; it is replaced on each network fetch and is disposed by
     * clearData.
     */
    Disposable fetchSubscription;

    @NonNull
    private FeedFetchSubscriber getFeedFetchSubscriber(final DisposableSingleObserver subscriber) {
        return new FeedFetchSubscriber() {
            @Override
            public void onSuccess(@NonNull List<FeedItemViewModel> baseFeedAdapterItems) {
                // The list is cleared and refilled rather than reassigned, so the list object
                // handed out earlier now holds the new contents.
                SearchFeedActivityModel.this.items.clear();
                SearchFeedActivityModel.this.items.addAll(baseFeedAdapterItems);
                subscriber.onSuccess(SearchFeedActivityModel.this.items);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onGotMainFeedPageUrl(String url) {
                // Kept in the inherited nextPageUrl so later paging can continue from where this
                // fetch ended.
                SearchFeedActivityModel.this.nextPageUrl = url;
            }
        };
    }

    /**
     * Precondition: item must be a FeedItemViewModel and name non-null, or the cast or equals
     * throws. As a side effect it sets the follow state when the tag's canonical name matches name
     * exactly and case-sensitively, then returns true.
     */
    private boolean isTagItemUpdated(BaseFeedAdapterItem item, String name, boolean isFollowed) {
        FeedItemViewModel model = (FeedItemViewModel) item;
        FollowableTagItemViewModel tagItemViewModel = FeedUtils.getTagFromFeedItem(model);
        FollowViewModel followViewModel = model.followViewModel;
        if (name.equals(tagItemViewModel.getCanonicalName())) {
            followViewModel.setIsFollowed(isFollowed);
            return true;
        }
        return false;
    }

    @Override
    public void clearData() {
        RxUtils.safeDispose(fetchSubscription);
        items.clear();
    }

    @Override
    public void getExploreFeedItems(DisposableSingleObserver subscriber, boolean forceRefresh) {
        // reuse the cached feed items unless a refresh is forced
        if (!forceRefresh && items.size() > 0) {
            subscriber.onSuccess(items);
            return;
        }
        // Cancel any in flight network calls
        RxUtils.safeDispose(fetchSubscription);
        // The observer from getFeedFetchSubscriber fills items before it calls the caller back.
        fetchSubscription = FeedItemDataSource.fetchExploreFeed(getFeedFetchSubscriber(subscriber));
    }

    @Override
    public List<Integer> getIndexOfUpdatedTagsOnName(String tagName, boolean isFollowed) {
        // Each matching row's follow state is updated as the scan goes, so the returned positions
        // are rows that have already changed. For example, with items [expandable list holding
        // "cats", recommended "cats", tag grid "cats", recommended "cats"] and tagName "cats", the
        // result is [0, 1, 2], and row 3 is neither updated nor reported.
        List<Integer> updatedTagsIndexes = new ArrayList<>();
        int count = items.size();
        // A tag grid match ends the whole scan through this label; the other cases keep scanning.
        outerloop:
        for (int i = 0; i < count; i++) {
            if (items.get(i) instanceof FeedItemViewModel) {
                FeedItemViewModel item = (FeedItemViewModel) items.get(i);
                switch (item.getFeedItemType()) {
                    // Only children of type ITEM_TAG_THUMBNAIL_AND_GRID are checked, and the first
                    // matching child adds the list's row once; later matching children in the same
                    // list are left unchanged.
                    case EXPANDABLE_LIST:
                        int listCount = item.items.size();
                        for (int j = 0; j < listCount; j++) {
                            BaseFeedAdapterItem baseFeedAdapterItem = item.items.get(j);
                            if (baseFeedAdapterItem instanceof FeedItemViewModel
                                    && baseFeedAdapterItem.getFeedItemType()
                                    == BaseFeedAdapter.FeedItemType.ITEM_TAG_THUMBNAIL_AND_GRID) {
                                if (isTagItemUpdated(baseFeedAdapterItem, tagName, isFollowed)) {
                                    updatedTagsIndexes.add(i);
                                    break;
                                }
                            }
                        }
                        break;
                    // A match here adds the row, and scanning goes on, so every matching
                    // recommended tag row is updated and reported.
                    case RECOMMENDED_FOLLOWABLE_TAG:
                        if (isTagItemUpdated(item, tagName, isFollowed)) {
                            updatedTagsIndexes.add(i);
                        }
                        break;
                    case ITEM_TAG_GRID:
                        if (isTagItemUpdated(item, tagName, isFollowed)) {
                            updatedTagsIndexes.add(i);
                            break outerloop;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return updatedTagsIndexes;
    }

    @Override
    public int getItemIndex(FeedItemViewModel feedItemViewModel) {
        int count = items.size();
        for(int i = 0; i < count; i++) {
            BaseFeedAdapterItem baseFeedAdapterItem = items.get(i);
            if(baseFeedAdapterItem instanceof FeedItemViewModel) {
                if(feedItemViewModel.equals(baseFeedAdapterItem)) {
                    return i;
                }
            }
        }

        return -1;
    }

}
