/*
 * Fetches search suggestions from the API for a query and delivers the data list to the observer
 * it is given. It keeps at most one request subscription.
 */
package com.fenbelio.mobile.feed.explorefeed;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

public class FeedSearchSuggestionsModel implements FeedSearchSuggestionsPresenter.Model {
    Disposable suggestionsDisposable;

    @Override
    public void fetchSuggestions(String query, DisposableSingleObserver observer) {
        // Disposing the previous subscription stops its callbacks, so only the newest query's
        // result reaches an observer.
        RxUtils.safeDispose(suggestionsDisposable);
        suggestionsDisposable = (Disposable) ImgurApplication.component().api().fetchSearchSuggestions(query)
                .map(given -> given.getData())
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(observer);
    }
}
