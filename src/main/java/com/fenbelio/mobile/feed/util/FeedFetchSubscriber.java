/*
 * RxJava single observer for one page of main-feed items that also receives the next page URL
 * through onGotMainFeedPageUrl; subclasses must supply all three callbacks.
 */
package com.fenbelio.mobile.feed.util;

import com.fenbelio.mobile.feed.FeedItemViewModel;

import java.util.List;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public abstract class FeedFetchSubscriber extends DisposableSingleObserver<List<FeedItemViewModel>> {

    public abstract void onGotMainFeedPageUrl(String nextPage);

    @Override
    public abstract void onError(Throwable t);

    @Override
    public abstract void onSuccess(List<FeedItemViewModel> response);
}
