/*
 * List adapter for a mixed list of suggested search terms and matching users. Each kind is drawn
 * by its own delegate, registered under the ItemType ordinal (TERMS 0, USERS 1). Items are
 * appended with range-insert notifications and cleared with a full data-set change.
 */
package com.fenbelio.mobile.search;

import com.c.a.DelegatingListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchSuggestionsAdapter extends DelegatingListAdapter<List<Object>> {

    public enum ItemType {
        TERMS,
        USERS
    }

    public SearchSuggestionsAdapter(SearchSuggestionsView.SuggestedTermClickListener suggestedTermClickListener,
                                    UserResultsAdapter.UserResultClickListener userResultClickListener) {
        super();
        items = new ArrayList<>();
        delegatesManager.addDelegate(new SuggestionTermsAdapterDelegate(ItemType.TERMS.ordinal(),
                suggestedTermClickListener));
        delegatesManager.addDelegate(new SuggestionUsersAdapterDelegate(ItemType.USERS.ordinal(),
                userResultClickListener));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<?> searchResults) {
        clearItems();
        addItems(searchResults);
    }

    public void addItems(List<?> searchResults) {
        // Insertion starts at the old size. With 3 items, adding 2 notifies the range (3, 2),
        // which covers positions 3 and 4.
        final int positionStart = items.size();
        items.addAll(searchResults);
        notifyItemRangeInserted(positionStart, searchResults.size());
    }

    public void addItem(Object searchResult) {
        addItems(Collections.singletonList(searchResult));
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
