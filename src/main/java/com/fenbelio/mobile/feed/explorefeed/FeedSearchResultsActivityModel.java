/*
 * Holds search results in the inherited items list and keeps only one search subscription active.
 * Each new search disposes the previous one. A successful search replaces the list's contents and
 * passes that same list to the responder, and a restore hands back the current list without
 * fetching. The next page URL reported by the data source is kept in the inherited nextPageUrl
 * field.
 */
package com.fenbelio.mobile.feed.explorefeed;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.feed.BaseFeedActivityModel;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemDataSource;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.FeedFetchSubscriber;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.List;

public class FeedSearchResultsActivityModel extends BaseFeedActivityModel implements
        FeedSearchResultsPresenter.Model {

    /**
     * This is the active search subscription. Both a new search and clearData dispose it.
     */
    Disposable searchSubscription;

    /**
     * Handle all Cleansing of Observables and Data
     */
    @Override
    public void clearData() {
        // Cleanse our Observers
        RxUtils.safeDispose(searchSubscription);

        // Cleanse our Data
        items.clear();
    }

    @Override
    public void fetchSearchResults(String query, final DisposableSingleObserver responder) {
        // Dispose any search still in flight before starting a new one
        RxUtils.safeDispose(searchSubscription);

        searchSubscription = FeedItemDataSource.fetchSearchFeed(query, new FeedFetchSubscriber() {
            @Override
            public void onSuccess(@NonNull List<FeedItemViewModel> notAList) {
                // The list is cleared before adding, so the results replace the old items instead
                // of adding to them.
                items.clear();
                items.addAll(notAList);
                // The responder gets the model's own list object.
                responder.onSuccess(items);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                responder.onError(throwable);
            }

            @Override
            public void onGotMainFeedPageUrl(String feedPageUrl) {
                // Stores the page URL for paging in the inherited field.
                FeedSearchResultsActivityModel.this.nextPageUrl = feedPageUrl;
            }
        });
    }

    @Override
    public int getItemIndex(FeedItemViewModel feedItem) {
        // A linear scan that compares only FeedItemViewModel entries, using equals. It returns the
        // first matching index, or -1 when none matches.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            final BaseFeedAdapterItem baseFeedAdapterItem = items.get(i);
            if (baseFeedAdapterItem instanceof FeedItemViewModel && feedItem.equals(baseFeedAdapterItem)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onRestoreSearchResults(DisposableSingleObserver responder) {
        // Answers at once, on the caller's thread, with whatever the last search stored.
        responder.onSuccess(items);
    }
}
