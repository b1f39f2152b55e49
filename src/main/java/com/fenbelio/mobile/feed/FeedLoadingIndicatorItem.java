package com.fenbelio.mobile.feed;

/**
 * The loading indicator item at the end of a feed.
 */
public class FeedLoadingIndicatorItem implements BaseFeedAdapterItem {
    /**
     * Always reports the loading-indicator type and carries no data of its own.
     */
    @Override
    public BaseFeedAdapter.FeedItemType getFeedItemType() {
        return BaseFeedAdapter.FeedItemType.ITEM_LOADING_INDICATOR;
    }
}
