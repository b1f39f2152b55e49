/*
 * Runs tag and user searches against the application's API component for the presenter. At most
 * one search subscription is held, in searchSub. Each new search disposes the previous one,
 * whichever kind it was, and cancelSearch disposes the current one. Tag responses become a single
 * list, or nothing when the response has no list. User responses pass through ProfileUtils' mapper
 * and the caller's doOnNext before scheduling.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.SuggestedTagResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.ProfileUtils;
import com.fenbelio.mobile.util.RxUtils;

import java.util.List;

@SuppressWarnings("unchecked")
class AutosuggestionModel implements AutosuggestionPresenter.Model {
    /**
     * Passed alongside the query to every suggestedTags request.
     */
    private static final int NUM_TAG_QUERIES = 15;

    /**
     * Shared by both search kinds, so starting a user search cancels a pending tag search and the
     * reverse.
     */
    private Disposable searchSub;

    @Override
    public void cancelSearch() {
        RxUtils.safeDispose(searchSub);
    }

    @Override
    public <T extends Observer & Disposable> void searchTags(String query, T subscriber) {
        RxUtils.safeDispose(searchSub);
        // subscribeWith returns the given subscriber itself, which is kept so the next search or
        // cancelSearch can dispose it.
        searchSub = (Disposable) ImgurApplication.component()
                .api()
                .suggestedTags(query, NUM_TAG_QUERIES)
                .flatMap(new MapSuggestedTagResponseToViewModels())
                .compose(RxUtils.<List<TagItem>>applyApiRequestSchedulers())
                .subscribeWith(subscriber);
    }

    @Override
    public <T extends Observer & Disposable> void searchUsers(String query, Consumer doOnNext, T subscriber) {
        RxUtils.safeDispose(searchSub);
        searchSub = (Disposable) ImgurApplication.component()
                .api()
                .userSearch(query)
                .flatMap(new ProfileUtils.MapUserResponseToViewModels())
                .doOnNext(doOnNext)
                .compose(RxUtils.<List<UserViewModel>>applyApiRequestSchedulers())
                .subscribeWith(subscriber);
    }

    private static class MapSuggestedTagResponseToViewModels implements Function<SuggestedTagResponse, Observable<List<TagItem>>> {
        @Override
        public Observable<List<TagItem>> apply(@NonNull SuggestedTagResponse suggestedTagResponse) {
            // A null tag list yields an empty stream, so the subscriber gets no onNext, only
            // completion, and the suggestion list is left as it was.
            if (suggestedTagResponse.getTagList() != null) {
                return Observable.just(suggestedTagResponse.getTagList());
            }
            return Observable.empty();
        }
    }
}
