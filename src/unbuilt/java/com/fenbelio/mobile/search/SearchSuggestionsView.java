/*
 * RecyclerView that shows search suggestions for the text typed in a SearchActivity, mixing
 * suggested terms with matching users. On attach it builds the adapter and layout manager.
 * findSuggestionsForQuery then clears the list and, once the term is long enough, merges a
 * term-suggestion request with a user-search request, adding at most four results from each.
 * Tapping a term runs a search, and tapping a user opens that profile; both are reported to
 * SearchAnalytics under the trigger name.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.ReactionArrayResponse;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.RxUtils;

import f.a.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.c.Action1;

public class SearchSuggestionsView extends RecyclerView {

    private Subscription suggestionTermsFetchSub;
    String query;
    SearchSuggestionsAdapter suggestionsAdapter;

    String searchTrigger = "autosuggestList";

    public SearchSuggestionsView(Context context) {
        this(context, null);
    }

    public SearchSuggestionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSuggestionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The adapter exists only after this runs, so findSuggestionsForQuery needs the view
        // attached first. Each re-attach builds a fresh, empty adapter.
        setupSearchSuggestions();
    }

    private void setupSearchSuggestions() {
        suggestionsAdapter = new SearchSuggestionsAdapter(getSuggestedTermClickListener(),
                getSuggestedUserClickListener());
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(suggestionsAdapter);
    }

    private SuggestedTermClickListener getSuggestedTermClickListener() {
        return new SuggestedTermClickListener() {
            @Override
            public void onSuggestedTermClicked(final String term) {
                final Context context = getContext();
                // Only a hosting SearchActivity can run the search; in any other context a tapped
                // term does nothing.
                if (context instanceof SearchActivity) {
                    SearchActivity searchActivity = (SearchActivity) context;
                    SearchAnalytics.trackSearchTerm(searchActivity.getEnteredSearchTerm(),
                            searchTrigger, "regularSearchTerm", term);
                    searchActivity.onSearchQuerySelected(term, searchTrigger);
                    searchActivity.performSearch(term);
                }
            }
        };
    }

    private UserResultsAdapter.UserResultClickListener getSuggestedUserClickListener() {
        return new UserResultsAdapter.UserResultClickListener() {
            @Override
            public void onUserResultClick(final UserViewModel viewModel, final int position) {
                final String userTerm = viewModel.getName();
                final Context context = getContext();
                if (context instanceof SearchActivity) {
                    SearchActivity searchActivity = (SearchActivity) context;
                    SearchAnalytics.trackSearchTerm(searchActivity.getEnteredSearchTerm(),
                            searchTrigger, "user", userTerm);
                    searchActivity.onSearchQuerySelected(userTerm, searchTrigger);
                    searchActivity.showPreviousChild();
                }
                // The profile opens and the selection is tracked whatever the hosting context is;
                // only the history and back-navigation steps need a SearchActivity.
                ProfileActivity.startProfile(context, userTerm);
                SearchAnalytics.trackSearchResultSelected(userTerm, position,
                        viewModel.getUserId(), searchTrigger);
            }
        };
    }

    public void findSuggestionsForQuery(String searchTerm) {
        // Old suggestions are removed before anything else, so even a term that is too short
        // leaves the list empty.
        suggestionsAdapter.clearItems();

        final Context context = getContext();
        SearchActivity searchActivity = null;
        if (context instanceof SearchActivity) {
            searchActivity = (SearchActivity) context;
        }

        query = searchTerm.trim();
        // Sets the minimum length before any request. For "cats" thresh is 2, and 4 > 2 passes.
        // For "r/ab" indexOf is 0, so thresh is 4 and 4 > 4 fails, while "r/abc" passes.
        int thresh = 2;
        if (query.contains("r/")) {
            thresh = query.indexOf("r/") + 4;
        }
        if (searchTerm.length() > thresh) {
            if (query.contains("r/")) {
                // The greedy pattern drops everything up to the last "r/", so "x r/y r/cats"
                // searches for "cats".
                query = query.replaceAll(".*r/", "");
            }

            final Observable<ReactionArrayResponse> suggestionTermsObservable =
                    ImgurApis.getApi().fetchSearchSuggestions(query);

            final Observable<List<UserViewModel>> userSuggestionsObservable = ImgurApis.getApi()
                    .userSearch(query)
                    .flatMap(new UserResultsView.MapUserResponseToViewModels());

            // Cancelling the earlier request keeps late responses for an old query from landing in
            // the list that was just cleared.
            RxUtils.safeUnsubscribe(suggestionTermsFetchSub);
            // mergeDelayError lets either source's results arrive even if the other fails; the
            // error reaches the logging callback only after both have finished.
            suggestionTermsFetchSub = Observable.mergeDelayError(suggestionTermsObservable,
                    userSuggestionsObservable)
                    .compose(RxUtils.<Object>applyApiRequestSchedulers())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object response) {
                            if (response != null) {
                                if (response instanceof ReactionArrayResponse) {
                                    final ReactionArrayResponse termResponse
                                            = (ReactionArrayResponse) response;
                                    // A failed term response adds no terms but still leads to the
                                    // "r/" entry below.
                                    if (termResponse.isSuccess()) {
                                        addTrimmedResultsToAdapter(termResponse.getData());
                                    }
                                    // Also offer the query itself as an "r/" term
                                    suggestionsAdapter.addItem("r/" + query);
                                } else if (response instanceof List) {
                                    // User results arrive as a list of UserViewModel from the
                                    // flatMap mapping and are capped the same way.
                                    addTrimmedResultsToAdapter((List) response);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.d(throwable, "Error fetching suggestions for searched term = '"
                                    + query + "'.");
                        }
                    });
            // The view switches to the suggestions panel as soon as the request starts, before any
            // results come in.
            if (searchActivity != null) {
                searchActivity.showChildWithId(R.id.view_search_suggestions);
            }
        } else if (getVisibility() == VISIBLE && searchActivity != null) {
            // A short term steps back from the panel only when the panel is showing.
            searchActivity.showPreviousChild();
        }
    }

    final void addTrimmedResultsToAdapter(List<?> results) {
        // Keeps the first four entries: 7 results add 4, 2 add both, and an empty list still makes
        // an insert call with a count of zero.
        final int maxSubstituteTerms = 4;
        List<Object> searchTerms = new ArrayList<>();
        searchTerms.addAll(results.subList(0, Math.min(maxSubstituteTerms, results.size())));
        suggestionsAdapter.addItems(searchTerms);
    }

    public interface SuggestedTermClickListener {
        void onSuggestedTermClicked(String term);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxUtils.safeUnsubscribe(suggestionTermsFetchSub);
    }
}
