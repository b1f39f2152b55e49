/*
 * Backs the muted-users list with user rows followed by one trailing loader row. Pages arrive
 * through addAll, which inserts them before the loader. Rows leave through removeItem, which may
 * ask the presenter for another page or for the empty view. The presenter is held weakly and
 * checked with WeakRefUtils before each call, so the adapter never keeps it alive on its own.
 */
package com.fenbelio.mobile.muteuser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;
import com.fenbelio.mobile.messaging.muteuser.holder.MutedUserBaseViewHolder;
import com.fenbelio.mobile.muteuser.holder.MutedUsersViewHolder;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MutedUsersAdapter extends RecyclerView.Adapter<MutedUserBaseViewHolder> {

    private final WeakReference<MutedUsersPresenter> presenterRef;
    /**
     * After the first non-empty page, users come first and the loader is last.
     */
    private List<MutedUserElement> items = new ArrayList<>();

    public MutedUsersAdapter(MutedUsersPresenter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    public void addAll(List<MutedUserElement> newItems) {
        if (newItems != null && newItems.size() > 0) {
            // Example: items [u1, u2, loader] give index 2, so a new page of three goes into
            // positions 2 to 4 and the loader moves to 5.
            int loaderIndex = items.size() - 1;

            if (loaderIndex >= 0 && items.get(loaderIndex).isLoader()) {
                items.addAll(loaderIndex, newItems);
                notifyItemRangeInserted(loaderIndex, newItems.size());
            } else {
                // This is the first non-empty page, or the loader was removed earlier: append the
                // users and a fresh loader, then refresh everything.
                items.addAll(newItems);
                items.add(new MutedUserElement());

                notifyDataSetChanged();
            }
        } else {
            // An empty or null page marks the end: drop the loader if rows exist, otherwise there
            // was never anything to show.
            if (items.size() > 0) {
                removeLoader();
            } else if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                presenterRef.get().showEmptyView();
            }
        }
    }

    private void removeLoader() {
        int loaderIndex = items.size() - 1;
        if (loaderIndex >= 0 && items.get(loaderIndex) != null && items.get(loaderIndex).isLoader()) {
            removeItem(loaderIndex);
        }
    }

    public void removeItem(String url) {
        if (items.size() > 0) {
            int index = 0;
            // Only the first user row whose url matches is removed. Breaking right after the
            // removal keeps the for-each iterator from being used on the changed list.
            for (MutedUserElement muteditem : items) {
                if (muteditem.isUser() && muteditem.getModel().url.equals(url)) {
                    removeItem(index);
                    break;
                }
                ++index;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && items.size() > 0) {
            return items.get(position).getType();
        }

        return super.getItemViewType(position);
    }

    public void removeItem(int position) {
        // A negative index is ignored, but the follow-up checks below still run.
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }

        // A loader row left with no users above it asks for the next page. An empty page then
        // removes the loader and shows the empty view; more users go in before it.
        if (items.size() == 1 && items.get(0).isLoader() && WeakRefUtils.isWeakRefSafe(presenterRef)) {
            presenterRef.get().fetchMutedUsersNext();
        }

        if (items.size() == 0) {
            if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                presenterRef.get().showEmptyView();
            }
        }
    }

    @Override
    public void onBindViewHolder(MutedUserBaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public MutedUserBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For an unknown type this logs and returns null. MutedUserElement sets only the model and
        // loader values.
        switch (viewType) {
            case MutedUserElement.ITEM_VIEW_TYPE_MODEL:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.item_chat_blocked_user, parent, false);
                return new MutedUsersViewHolder(v, presenterRef);

            case MutedUserElement.ITEM_VIEW_TYPE_LOADER:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_loading_indicator_vert, parent, false));

            default:
                ImgurApplication.component().crashlytics().logException(new RuntimeException("Muted User item is unknown!"));
        }

        return null;
    }

    private class ViewHolder extends MutedUserBaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
