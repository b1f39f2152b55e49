/*
 * Shows only user suggestions, and passes the whole UserViewModel, not just a name, to its
 * listener when a row is tapped. Creating a holder always inflates item_suggestion, and binding
 * reads the list item at the given position. populateViewHolder and getViewHolder route outside
 * callers to the same two steps.
 */
package com.fenbelio.mobile.autosuggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.view.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are typed as UserViewModel, so getItem and bind need no cast.
 */
public class UserSuggestionsAdapter extends BaseRecyclerViewAdapter<UserViewModel, UserSuggestionsAdapter.UserSuggestionItemViewHolder> implements IRecyclerViewWrappedAdapter {

    private final SuggestionClickListener<UserViewModel> userSuggestionClickListener;

    public UserSuggestionsAdapter(ArrayList<UserViewModel> list, SuggestionClickListener<UserViewModel> userSuggestionClickListener) {
        super(list);
        this.userSuggestionClickListener = userSuggestionClickListener;
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        return items;
    }

    @Override
    public void populateViewHolder(RecyclerView.w holder, int position) {
        // Holders of any other class are ignored.
        if (holder instanceof UserSuggestionItemViewHolder) {
            onBindViewHolder((UserSuggestionItemViewHolder) holder, position);
        }
    }

    @Override
    public UserViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public UserSuggestionItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserSuggestionItemViewHolder holder, int position) {
        // The position must lie within items, since get is called on it directly.
        holder.bind(items.get(position), position);
    }

    @Override
    public UserSuggestionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SuggestionItemView parentView = (SuggestionItemView) inflater.inflate(R.layout.item_suggestion, parent, false);
        return new UserSuggestionItemViewHolder(parentView);
    }

    /**
     * The class is not static, so its click handler can reach the adapter's
     * userSuggestionClickListener field.
     */
    public class UserSuggestionItemViewHolder extends RecyclerView.w {

        public final SuggestionItemView itemView;
        private int position;
        private UserViewModel user;

        public UserSuggestionItemViewHolder(SuggestionItemView itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the user and position saved by the latest bind; before any bind these
                    // are null and 0.
                    userSuggestionClickListener.onSuggestionClick(user, position);
                }
            });
        }

        /**
         * Stores the item and position for the click handler, then draws the row.
         */
        public void bind(UserViewModel user, int position) {
            this.user = user;
            this.position = position;
            itemView.bindUserItem(user);
        }
    }
}
