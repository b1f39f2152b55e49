/*
 * Vertical list of text search suggestions that the search screen hosts as a child view.
 * getSuggestionsFor records the caller's callbacks and asks FeedSearchSuggestionsPresenter for
 * suggestions. The presenter answers through showSuggestions, which tells the callbacks whether
 * any came back and fills or empties the adapter. A tap on a row arrives through
 * onSuggestionSelected and is passed on to the same callbacks.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.suggestions.SearchSuggestion;

import java.util.Collections;
import java.util.List;

public class SearchSuggestionsView extends FrameLayout implements SearchSuggestion.SuggestionsChildView, FeedSearchSuggestionsPresenter.View, FeedSearchSuggestionsAdapter.SuggestionSelectedListener {
    FeedSearchSuggestionsAdapter adapter;
    FeedSearchSuggestionsPresenter presenter;
    RecyclerView recyclerView;
    SearchSuggestion.SuggestionsCallbacks listener;

    public SearchSuggestionsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SearchSuggestionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_search_suggestions, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_lst);
        // The adapter starts with no items; this view is its selection listener, so taps come back
        // to onSuggestionSelected.
        adapter = new FeedSearchSuggestionsAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        presenter = new FeedSearchSuggestionsPresenter(this, new FeedSearchSuggestionsModel());
    }

    @Override
    public void getSuggestionsFor(String query, SearchSuggestion.SuggestionsCallbacks listener) {
        // Each call replaces the callbacks, so only the latest caller hears the results and
        // selections.
        this.listener = listener;
        presenter.fetchSuggestions(query);
    }

    @Override
    public void onSuggestionSelected(String query) {
        if (listener != null) {
            listener.onSuggestionSelected(query);
        }
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // With no callbacks set, results are dropped and the list keeps whatever it showed before.
        if (listener != null) {
            // A null list and an empty list are treated alike: they are reported as false and the
            // list is cleared.
            if (suggestions == null || suggestions.size() == 0) {
                listener.onSuggestionsCallDone(false);
                adapter.setItems(Collections.EMPTY_LIST);
            } else {
                listener.onSuggestionsCallDone(true);
                adapter.setItems(suggestions);
            }
        }
    }
}
