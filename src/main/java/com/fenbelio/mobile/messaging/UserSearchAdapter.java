/*
 * Backs the user search list: it holds UserViewModel items, inflates one UserSearchItemView per
 * row and binds each row to its model. A click on a row reports the holder's current adapter
 * position to the listener, which the activity resolves against its own copy of the results. Item
 * ids come from user ids where the position is in range, and the wrapped-adapter methods delegate
 * to the standard create and bind methods.
 */
package com.fenbelio.mobile.messaging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.messaging.view.UserSearchItemView;
import com.fenbelio.mobile.search.UserViewModel;

import java.util.List;

public class UserSearchAdapter extends BaseRecyclerViewAdapter<UserViewModel, UserSearchAdapter.UserSearchViewHolder> implements IRecyclerViewWrappedAdapter {

    public interface OnUserSelectedListener {
        void onUserSelected(int position);
    }

    /**
     * The click listener is set once per holder and reads getAdapterPosition at click time, so the
     * position stays correct after the holder is rebound to another row.
     */
    protected class UserSearchViewHolder extends RecyclerView.ViewHolder {

        public UserSearchItemView user;

        public UserSearchViewHolder(UserSearchItemView user) {
            super(user);
            this.user = user;

            user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes row clicks do nothing.
                    if (userSelectedListener != null) {
                        userSelectedListener.onUserSelected(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(UserViewModel item) {
            user.bind(item);
        }
    }

    private OnUserSelectedListener userSelectedListener;

    public UserSearchAdapter(List<UserViewModel> dataList, OnUserSelectedListener listener) {
        super(dataList);
        userSelectedListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // In range, the id is the user's id; otherwise the position itself is returned, so
        // position 5 in a 3-item list yields 5.
        if (getItemCount() > position) {
            return getItem(position).getUserId();
        }
        return position;
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        // Returns the adapter's items field itself, so callers see the same list the adapter binds
        // from.
        return this.items;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are ignored and left unbound.
        if (holder instanceof UserSearchViewHolder) {
            onBindViewHolder((UserSearchViewHolder) holder, position);
        }
    }

    @Override
    public UserViewModel getItem(int position) {
        // Positions at or past the end return null, and the view holder's bind then receives that
        // null.
        if (getItemCount() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public UserSearchViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserSearchViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public UserSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching to RecyclerView, and the cast
        // requires the layout's root to be a UserSearchItemView.
        UserSearchItemView userViewItem = (UserSearchItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_search, parent, false);
        return new UserSearchViewHolder(userViewItem);
    }

}
