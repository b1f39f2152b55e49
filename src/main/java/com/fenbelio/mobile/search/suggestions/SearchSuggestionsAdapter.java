/*
 * Backs the suggestion list with one mixed list. UserViewModel and TagItem entries get their own
 * row types, and anything else is shown as a plain search term. getItemViewType picks the type by
 * the item's class, onCreateViewHolder inflates the same item_search_suggestion layout for every
 * type and wraps it in the matching holder, and onBindViewHolder passes the item through Bindable.
 * Holders report clicks by adapter position through SuggestionClickListener, and the listener
 * reads the item back with getItem.
 */
package com.fenbelio.mobile.search.suggestions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.search.UserViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchSuggestionsAdapter extends RecyclerView.Adapter {
    private static final int ITEM_TYPE_TERM = 0;
    private static final int ITEM_TYPE_TAG = 1;
    private static final int ITEM_TYPE_USER = 2;

    private List<Object> items;
    private SuggestionClickListener listener;

    interface Bindable {
        void bind(Object item);
    }

    public SearchSuggestionsAdapter(List<Object> items, SuggestionClickListener listener) {
        // Copies the caller's list, so later changes to it don't reach the adapter; null starts an
        // empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.listener = listener;
    }

    public void addItem(Object item) {
        addItems(Collections.singletonList(item));
    }

    public void addItems(List<?> newItems) {
        // The old size is the first inserted position: with 3 items and 4 new ones, this notifies
        // an insert of 4 at position 3.
        int currentLength = this.items.size();
        this.items.addAll(newItems);
        notifyItemRangeInserted(currentLength, newItems.size());
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<?> newItems) {
        // Sends a full refresh first and then an insert notice for the new range.
        clearItems();
        addItems(newItems);
    }

    public Object getItem(int position) {
        // Out-of-range positions, such as the -1 RecyclerView reports for a row no longer in the
        // adapter, give null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof UserViewModel) {
            return ITEM_TYPE_USER;
        } else if (item instanceof TagItem) {
            return ITEM_TYPE_TAG;
        } else { // Normal term
            return ITEM_TYPE_TERM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Bindable) {
            Object item = items.get(position);
            ((Bindable) holder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.item_search_suggestion, parent, false);
        switch (viewType) {
            case ITEM_TYPE_USER:
                return new UserSuggestionViewHolder(itemView, listener);
            case ITEM_TYPE_TAG:
                return new TagSuggestionViewHolder(itemView, listener);
            case ITEM_TYPE_TERM:
            default:
                return new TermSuggestionViewHolder(itemView, listener);
        }
    }

    public interface SuggestionClickListener {
        void onSuggestionClick(int position);
    }
}
