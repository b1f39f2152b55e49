/*
 * Contract mirroring RecyclerView adapter calls: item count, item lookup, view type, id and
 * observer registration. It adds creating and binding view holders, with getWrappedItems exposing
 * the backing list.
 */
package com.fenbelio.mobile.common.ui.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IRecyclerViewWrappedAdapter {

    /* Adapter methods */
    List<? extends Object> getWrappedItems();

    Object getItem(int position);

    int getItemCount();

    int getItemViewType(int position);

    void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer);

    long getItemId(int position);

    /* ViewHolder methods */
    RecyclerView.ViewHolder getViewHolder(final ViewGroup parent, final int viewType);

    void populateViewHolder(final RecyclerView.ViewHolder holder, final int position);
}
