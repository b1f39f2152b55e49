/*
 * Contract for an adapter that another adapter can delegate to: creating and binding holders, view
 * types, ids, item count and observer registration, plus access to the wrapped items.
 */
package com.fenbelio.mobile.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IRecyclerViewWrappedAdapter {
    RecyclerView.w getViewHolder(ViewGroup parent, int viewType);
    void populateViewHolder(RecyclerView.w viewHolder, int position);
    int getItemViewType(int position);
    long getItemId(int position);
    List<? extends Object> getWrappedItems();
    int getItemCount();
    Object getItem(int position);
    void registerAdapterDataObserver(RecyclerView.c_2 observer);
}
