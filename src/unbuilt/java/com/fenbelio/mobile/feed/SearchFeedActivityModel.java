/*
 * Holds the explore feed items for the activity and fetches them only when none are cached. A new
 * fetch cancels any earlier one still running, stores the results in a fresh list and records the
 * next page URL reported during the fetch. clearData cancels the fetch and drops the cache.
 */
package com.fenbelio.mobile.feed;

import com.fenbelio.mobile.feed.util.FeedFetchSubscriber;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.Subscription;

public class SearchFeedActivityModel extends BaseFeedActivityModel implements ExploreFeedPresenter.Model {

    Subscription fetchSubscription;

    @Override
    public void getExploreFeedItems(final SingleSubscriber<List<BaseFeedAdapterItem>> subscriber) {
        //If there's existing data, return that
        if (items != null && items.size() > 0) {
            subscriber.onSuccess(items);
        } else {
            // Cancelling the previous subscription keeps two overlapping fetches from both writing
            // items.
            RxUtils.safeUnsubscribe(fetchSubscription);
            fetchSubscription = FeedItemDataSource.fetchExploreFeed(new FeedFetchSubscriber() {
                @Override
                public void onSuccess(List<FeedItemViewModel> items) {
                    SearchFeedActivityModel.this.items = new ArrayList<>();
                    SearchFeedActivityModel.this.items.addAll(items);
                    // The subscriber gets the same list instance the model keeps, so a later
                    // clearData empties the list that subscriber was given.
                    subscriber.onSuccess(SearchFeedActivityModel.this.items);
                }

                @Override
                public void onError(Throwable error) {
                    subscriber.onError(error);
                }

                @Override
                public void onGotMainFeedPageUrl(String lastPageRequestUrl) {
                    //Keep track of the url of the next page
                    SearchFeedActivityModel.this.nextPageUrl = lastPageRequestUrl;
                }
            });
        }
    }

    @Override
    public void clearData() {
        RxUtils.safeUnsubscribe(fetchSubscription);
        if (items != null) {
            items.clear();
            items = null;
        }
    }
}
