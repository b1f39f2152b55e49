/*
 * Holds the mixed list of info rows and media rows and lets the two delegates render them by type.
 * The constructor copies the given items and registers one delegate for each ItemType, using the
 * enum ordinal as the view type. Writes go through setItems or the two update methods, which
 * ignore input they cannot apply instead of throwing.
 */
package com.fenbelio.mobile.creation;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hannesdorfmann.adapterdelegates.AbsDelegationAdapter;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostItemsAdapter extends AbsDelegationAdapter<List<Object>> {
    public enum ItemType {
        POST_INFO,
        POST_ITEM
    }

    public PostItemsAdapter(List<UploadItemModel> items, PostInfoAdapterDelegate.UploadInfoChangeListener listener,
                            PostItemAdapterDelegate.DescChangeListener descChangeListener) {
        // A null list becomes an immutable empty list; it has no slots for updateItemAt to write,
        // and setItems replaces it.
        this.items = items == null ? Collections.<Object>emptyList() : new ArrayList<Object>(items);
        delegatesManager.addDelegate(new PostInfoAdapterDelegate(ItemType.POST_INFO.ordinal(), listener));
        delegatesManager.addDelegate(new PostItemAdapterDelegate(ItemType.POST_ITEM.ordinal(), descChangeListener));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @MainThread
    @Override
    public void setItems(@NonNull List<Object> items) {
        // An empty list leaves the current rows in place; otherwise the list is copied, so later
        // changes by the caller do not reach the adapter.
        if (!ListUtils.isEmpty(items)) {
            this.items = new ArrayList<>(items);
            notifyDataSetChanged();
        }
    }

    @MainThread
    public @Nullable Object getItem(int pos) {
        Object item = null;

        // Any position out of range, including -1, yields null.
        if (pos >= 0 && pos < items.size()) {
            item = items.get(pos);
        }

        return item;
    }

    @MainThread
    public void updateItemAt(int pos, @NonNull Object item) {
        if (pos >= 0 && pos < items.size()) {
            items.set(pos, item);
            notifyItemChanged(pos);
        }
    }

    /**
     * Stores the item without a notify call, so the row keeps its current views until something
     * else rebinds it.
     */
    @MainThread
    public void updateItemAtWithoutNotify(int pos, @NonNull Object item) {
        if (pos >= 0 && pos < items.size()) {
            items.set(pos, item);
        }
    }
}
