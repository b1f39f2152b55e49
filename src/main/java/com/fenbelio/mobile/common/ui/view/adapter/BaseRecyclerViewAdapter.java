/*
 * Keeps a RecyclerView adapter's items in its own ArrayList and pairs each change to that list
 * with the matching RecyclerView notification, so subclasses only supply view holders and binding.
 */
package com.fenbelio.mobile.common.ui.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ArrayList<T> items;

    /**
     * A null list gives an empty adapter; otherwise the entries are copied, so later changes to
     * the caller's list do not reach the adapter.
     */
    public BaseRecyclerViewAdapter(List<T> items) {
        if (items != null) {
            this.items = new ArrayList<T>(items);
        } else {
            this.items = new ArrayList<T>();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Replaces the items and calls <code>notifyDataSetChanged()</code> */
    public void setItems(List<T> items) {
        ArrayList<T> newItems = (items == null ? new ArrayList<T>() : new ArrayList<T>(items));
        // The old list is emptied before it is dropped, so a list returned earlier by getItems
        // reads as empty instead of holding stale rows.
        this.items.clear();
        this.items = newItems;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        if (items != null) {
            // The inserted range starts at the old size: with 3 items and 2 added, positions 3 and
            // 4 are announced.
            int startChange = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(startChange, items.size());
        }
    }

    public void addItemAt(int pos, T item) {
        if (item != null) {
            this.items.add(pos, item);
            notifyItemInserted(pos);
        }
    }

    /** Replaces the item at position and notifies that item's change with the payload. */
    public void setItemAtPositionWithPayload(int position, T item, Object payload) {
        items.set(position, item);
        notifyItemChanged(position, payload);
    }

    public void clearWithoutNotify() {
        items.clear();
    }
}
