package com.fenbelio.mobile.feed;

/**
 * An item of the feed lists; its type picks the view holder and the span it takes.
 */
public interface BaseFeedAdapterItem {
    BaseFeedAdapter.FeedItemType getFeedItemType();
}
