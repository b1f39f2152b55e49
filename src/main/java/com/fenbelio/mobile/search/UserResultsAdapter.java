/*
 * Shows user search results as UserResultItemView rows, one per UserViewModel in the base
 * adapter's items list. The RecyclerView callbacks create and bind rows, and the wrapper callbacks
 * getViewHolder and populateViewHolder delegate to them, while getWrappedItems exposes the same
 * list. A click on a row is passed to the listener given at construction, along with the model and
 * position stored at that row's last bind.
 */
package com.fenbelio.mobile.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserResultsAdapter
        extends BaseRecyclerViewAdapter<UserViewModel, UserResultsAdapter.UserResultItemViewHolder>
        implements IRecyclerViewWrappedAdapter {

    private final UserResultClickListener userResultClickListener;

    public UserResultsAdapter(ArrayList<UserViewModel> items,
                              UserResultClickListener userResultClickListener) {
        super(items);
        this.userResultClickListener = userResultClickListener;
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        // Returns the backing list itself, so the wrapper sees later changes to it.
        return items;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are ignored.
        if (holder instanceof UserResultItemViewHolder) {
            onBindViewHolder((UserResultItemViewHolder) holder, position);
        }
    }

    @Override
    public UserViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(UserResultItemViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position), position);
    }

    @Override
    public UserResultItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public UserResultItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a UserResultItemView or this cast fails; the parent is given
        // only for layout params, without attaching.
        UserResultItemView itemView = (UserResultItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_result, parent, false);
        return new UserResultItemViewHolder(itemView);
    }

    public interface UserResultClickListener {
        void onUserResultClick(UserViewModel viewModel, int position);
    }

    /**
     * Inner rather than static so click handlers can reach the adapter's listener.
     */
    public class UserResultItemViewHolder extends RecyclerView.ViewHolder {

        public final UserResultItemView itemView;
        private UserViewModel user;
        private int position;

        public UserResultItemViewHolder(UserResultItemView itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the values stored by the last bind call, so position is the index at
                    // that bind rather than a fresh adapter position.
                    userResultClickListener.onUserResultClick(user, position);
                }
            });
        }

        public void bind(UserViewModel user, int position) {
            this.user = user;
            this.position = position;
            this.itemView.bindUserItem(user);
        }
    }
}
