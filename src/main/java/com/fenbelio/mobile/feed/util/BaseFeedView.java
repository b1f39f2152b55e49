/*
 * Callbacks a feed screen receives: fetched pages (with a flag saying whether to replace the
 * current list), item updates, clicks, follow results and failures. Three methods are default
 * no-ops, so an implementer overrides them only when it needs them.
 */
package com.fenbelio.mobile.feed.util;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedAdapter;
import com.fenbelio.mobile.feed.FeedItemViewModel;

import java.util.List;

public interface BaseFeedView {

    void onFeedFetchFailed(String message, boolean forceReset);

    void onFeedItemClicked(FeedItemViewModel feedItemPendingClick);

    default void onFeedItemUpdated(FeedAdapter.PayloadType payloadType, BaseFeedAdapterItem adapterItem) {
    }

    /**
     * Receives both the changed item and the whole new list, unlike the payload-based default
     * overload above it.
     */
    void onFeedItemUpdated(BaseFeedAdapterItem updatedItem, List<BaseFeedAdapterItem> newItems);

    void onFeedItemsFetched(List<BaseFeedAdapterItem> items, boolean reset);

    void onSeeAllClicked(FeedItemViewModel parentItem);

    void onTagFollowFailed(String errorMessage);

    void onUserFollowFailed(String errorMessage);

    void onUserFollowToggled(String userNameToToggle, boolean newState);

    default void onFeedItemBlocked(@NonNull FeedItemViewModel feedItemViewModel) {
    }

    default void onFeedItemForceUpdate(FeedItemViewModel feedItemViewModel) {

    }
}
