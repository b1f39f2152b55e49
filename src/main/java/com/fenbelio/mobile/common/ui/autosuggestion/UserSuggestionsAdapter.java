/*
 * Turns a list of UserViewModel items into SuggestionItemView rows in a RecyclerView and reports
 * taps to a SuggestionClickListener. Each holder remembers the user and position from its latest
 * bind, and its click handler passes those to the listener. The IRecyclerViewWrappedAdapter
 * methods call back into the standard create and bind callbacks, so rows are inflated and bound
 * the same way on both paths.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.search.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserSuggestionsAdapter extends BaseRecyclerViewAdapter<UserViewModel, UserSuggestionsAdapter.UserSuggestionItemViewHolder> implements IRecyclerViewWrappedAdapter {

    private final SuggestionClickListener<UserViewModel> userSuggestionClickListener;

    public UserSuggestionsAdapter(ArrayList<UserViewModel> items, SuggestionClickListener<UserViewModel> userSuggestionClickListener) {
        super(items);
        this.userSuggestionClickListener = userSuggestionClickListener;
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        // Hands back the same items list that the adapter binds from.
        return items;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are ignored rather than cast.
        if (holder instanceof UserSuggestionItemViewHolder) {
            onBindViewHolder((UserSuggestionItemViewHolder)holder, position);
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
        holder.bind(items.get(position), position);
    }

    @Override
    public UserSuggestionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuggestionItemView view =
                (SuggestionItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        return new UserSuggestionItemViewHolder(view);
    }

    public class UserSuggestionItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both fields reflect the latest bind, so a click before any bind reports a null user and
         * position 0.
         */
        private int position;

        private UserViewModel user;
        public final SuggestionItemView itemView;

        public UserSuggestionItemViewHolder(SuggestionItemView itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The position sent is the one captured at bind time, not one looked up at
                    // click time.
                    userSuggestionClickListener.onSuggestionClick(user, position);
                }
            });
        }

        public void bind(UserViewModel user, int position) {
            this.user = user;
            this.position = position;
            itemView.bindUserItem(user);
        }
    }
}
