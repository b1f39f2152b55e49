/*
 * Raw-typed single observer for a page of sub-items that remembers which parent item it was
 * created for and passes that item along with the results.
 */
package com.fenbelio.mobile.feed.util;

import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemViewModel;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.List;

public abstract class SubItemFetchSubscriber extends DisposableSingleObserver {

    public FeedItemViewModel item;

    public SubItemFetchSubscriber(FeedItemViewModel item) {
        this.item = item;
    }

    @Override
    public abstract void onError(Throwable t);

    public abstract void onSuccess(FeedItemViewModel item,
            List<BaseFeedAdapterItem> items);

    @Override
    public void onSuccess(Object response) {
        onSuccess((List<BaseFeedAdapterItem>) response);
    }

    public void onSuccess(List<BaseFeedAdapterItem> items) {
        onSuccess(item, items);
    }
}
