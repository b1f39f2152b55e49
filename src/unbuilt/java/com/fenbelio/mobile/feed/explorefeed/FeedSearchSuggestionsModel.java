package com.fenbelio.mobile.feed.explorefeed;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.e;

import rx.SubscriptionHandle;

public class FeedSearchSuggestionsModel implements FeedSearchSuggestionsPresenter.Model {
    SubscriptionHandle suggestionsDisposable;

    @Override
    public void fetchSuggestions(String query, e observer) {
        // The previous request is disposed first, so only the latest query can reach its observer.
        RxUtils.safeDispose(suggestionsDisposable);
        // Only the response data is passed on. singleOrError fails the call unless exactly one
        // value is emitted.
        suggestionsDisposable = (SubscriptionHandle) ImgurApplication.component().api().fetchSearchSuggestions(query)
                .map(given -> given.getData())
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .y(observer);
    }
}
