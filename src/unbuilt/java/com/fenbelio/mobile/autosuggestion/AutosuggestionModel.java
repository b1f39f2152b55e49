/*
 * Runs tag and user autosuggest searches against the API for the presenter and delivers results to
 * the subscriber it passes in, on the schedulers from RxUtils. Both searches share one
 * subscription. Starting either one, or calling cancelSearch, unsubscribes any request still
 * running, so only the latest query can deliver results.
 */
package com.fenbelio.mobile.autosuggestion;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.model.SuggestedTagResponse;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.ProfileUtils;
import com.fenbelio.mobile.util.RxUtils;

import java.util.List;

import m.Subscriber;
import m.Subscription;
import m.c.Action1;
import m.c.Func1;
import m.Observable;

class AutosuggestionModel implements AutosuggestionPresenter.Model
{
    /**
     * Upper bound on tag suggestions requested per query.
     */
    private static final int NUM_TAG_QUERIES = 15;
    private Subscription searchSub;

    @Override
    public void cancelSearch()
    {
        RxUtils.safeUnsubscribe(searchSub);
    }


    @Override
    public void searchTags(String query,
                           final Subscriber<List<TagItem>> subscriber)
    {
        RxUtils.safeUnsubscribe(searchSub);
        searchSub = ImgurApplication.component().api()
                .suggestedTags(query, NUM_TAG_QUERIES)
                .flatMap(new MapSuggestedTagResponseToViewModels())
                .compose(RxUtils.<List<TagItem>>applyApiRequestSchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void searchUsers(String query,
                            Action1<List<UserViewModel>> onResult,
                            final Subscriber<List<UserViewModel>> subscriber)
    {
        RxUtils.safeUnsubscribe(searchSub);
        // onResult sees each user list before the subscriber does, which lets the presenter cache
        // it.
        searchSub = ImgurApplication.component().api()
                .userSearch(query)
                .flatMap(new ProfileUtils.MapUserResponseToViewModels())
                .doOnNext(onResult)
                .compose(RxUtils.<List<UserViewModel>>applyApiRequestSchedulers())
                .subscribe(subscriber);
    }

    private static class MapSuggestedTagResponseToViewModels implements
            Func1<SuggestedTagResponse, Observable<List<TagItem>>>
    {
        @Override
        public Observable<List<TagItem>> call(SuggestedTagResponse suggestedTagResponse)
        {
            // Not sure if Api returns a null list or not
            if (suggestedTagResponse == null
                    || suggestedTagResponse.getTagList() == null)
            {
                // A missing response or list completes without a value, so the subscriber gets
                // onCompleted but no onNext and nothing is presented.
                return Observable.empty();
            }

            return Observable.just(suggestedTagResponse.getTagList());
        }
    }
}
