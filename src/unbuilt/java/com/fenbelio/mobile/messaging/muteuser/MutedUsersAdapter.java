package com.fenbelio.mobile.messaging.muteuser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.messaging.muteuser.holder.MutedUserBaseViewHolder;
import com.fenbelio.mobile.messaging.muteuser.holder.MutedUsersViewHolder;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MutedUsersAdapter extends RecyclerView.Adapter<MutedUserBaseViewHolder> {
    /**
     * Held weakly so the adapter does not keep the presenter alive; every use checks the reference
     * first.
     */
    private final WeakReference<MutedUsersPresenter> presenterRef;
    private List<MutedUserElement> items = new ArrayList<>();

    public MutedUsersAdapter(MutedUsersPresenter presenter) {
       this.presenterRef = new WeakReference<>(presenter);
    }

    /**
     * Removes the loading indicator item from the list
     */
    private void removeLoader() {
        int index = items.size() - 1;
        // The loader may sit alone at index 0 once every listed user has been unmuted.
        if (index >= 0 && items.get(index) != null && items.get(index).isLoader()) {
            removeItem(index);
        }
    }

    /**
     * If the last item in the list is the loader, the new data is inserted before it.
     * Otherwise the new data is appended, followed by a loader item.
     * @param newItems - the elements to add
     */
    public void addAll(List<MutedUserElement> newItems) {
        if (newItems != null && newItems.size() > 0) {
            int index = items.size() - 1;
            // A trailing loader means earlier pages exist. New rows go in before it so it stays
            // last, e.g. [u1, u2, loader] plus 3 items puts them at 2-4 and the loader at 5.
            if (index >= 0 && items.get(index).isLoader()) {
                items.addAll(index, newItems);
                notifyItemRangeInserted(index, newItems.size());
            } else {
                // First page: append the users, then one loader row. A full refresh is used since
                // the list was empty.
                items.addAll(newItems);
                items.add(new MutedUserElement());
                notifyDataSetChanged();
            }
        } else {
            /**
             * If the response is empty, remove the loader after 1 or more loads,
             * otherwise show an empty state view
             */
            if (items.size() > 0) {
                // An empty page after earlier loads marks the end of the list, so the loader row
                // is dropped.
                removeLoader();
            } else if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                // An empty first page means there are no muted users at all.
                presenterRef.get().showEmptyView();
            }

        }
    }

    /**
     * Removes the item from the list
     */
    public void removeItem(int index) {
        if (index > -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }

        // A loader row left with no users above it asks for the next page. An empty page then
        // drops the loader and shows the empty state; more users go in before it.
        if (items.size() == 1 && items.get(0) != null && items.get(0).isLoader()
                && WeakRefUtils.isWeakRefSafe(presenterRef)) {
            presenterRef.get().fetchMutedUsersNext();
        }

        /**
         * Show the empty state once the list is empty
         */
        if (items.size() == 0 && WeakRefUtils.isWeakRefSafe(presenterRef)) {
            presenterRef.get().showEmptyView();
        }
    }

    /**
     * Removes the item from the list given a username
     */
    public void removeItem(String username) {
        if (items.size() > 0) {
            int index = 0;
            for (MutedUserElement item : items) {
                // Matched against the item's url field. Only the first match is removed.
                if (item.isUser() && item.getModel().url.equals(username)) {
                    removeItem(index);
                    // Returning right after the removal keeps the loop from advancing over the
                    // list it just changed.
                    return;
                }

                index++;
            }
        }
    }

    /**
     * Loader rows need no extra state beyond the base holder.
     */
    private class ViewHolder extends MutedUserBaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items != null && items.size() > 0 ? items.get(position).getType() : super.getItemViewType(position);
    }

    /**
     * Handles View creation for both loader and user items
     */
    @Override
    public MutedUserBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MutedUserElement.ITEM_VIEW_TYPE_MODEL:
                return new MutedUsersViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_muted_user, parent, false), presenterRef);
            case MutedUserElement.ITEM_VIEW_TYPE_LOADER:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_muted_loader, parent, false));
        }

        // An unknown view type is logged and no holder is returned.
        ImgurApplication.component().crashlytics().logException(new RuntimeException("Muted User item is unknown!"));
        return null;
    }

    @Override
    public void onBindViewHolder(MutedUserBaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
