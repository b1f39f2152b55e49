/*
 * Shows search-suggestion strings in a vertical RecyclerView and passes results and selections on
 * to a SearchSuggestion.SuggestionsCallbacks. A caller invokes getSuggestionsFor, which stores the
 * callbacks and asks the presenter to fetch. Results arrive through showSuggestions, which fills
 * the adapter and tells the callbacks whether anything came back. A tapped row reaches
 * onSuggestionSelected through the adapter.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.suggestions.SearchSuggestion;

import java.util.Collections;
import java.util.List;

public class FeedSearchSuggestionsView extends FrameLayout implements FeedSearchSuggestionsAdapter.SuggestionSelectedListener, FeedSearchSuggestionsPresenter.View, SearchSuggestion.SuggestionsChildView {

    RecyclerView recyclerView;
    FeedSearchSuggestionsAdapter adapter;
    FeedSearchSuggestionsPresenter presenter;
    SearchSuggestion.SuggestionsCallbacks listener;

    public FeedSearchSuggestionsView(Context context) {
        super(context);
        init(context);
    }

    public FeedSearchSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors share this setup. The adapter starts with no items, and the presenter is
     * built last, with this view as its target.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_feed_search_suggestions, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new FeedSearchSuggestionsAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        presenter = new FeedSearchSuggestionsPresenter(this, new FeedSearchSuggestionsModel());
    }

    @Override
    public void getSuggestionsFor(String input, SearchSuggestion.SuggestionsCallbacks listener) {
        // Only the latest callbacks are kept, so a result for an earlier request goes to whoever
        // asked last.
        this.listener = listener;
        presenter.fetchSuggestions(input);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // Before the first getSuggestionsFor call there are no callbacks, so results are dropped
        // and the list stays unchanged.
        if (listener != null) {
            // Null and empty both count as no results: the callbacks receive false and the list is
            // cleared.
            if (suggestions != null && suggestions.size() != 0) {
                listener.onSuggestionsCallDone(true);
                adapter.setItems(suggestions);
            } else {
                listener.onSuggestionsCallDone(false);
                adapter.setItems(Collections.<String>emptyList());
            }
        }
    }

    @Override
    public void onSuggestionSelected(String selectedSuggestion) {
        // A selection made before any callbacks are set is ignored.
        if (listener != null) {
            listener.onSuggestionSelected(selectedSuggestion);
        }
    }
}
