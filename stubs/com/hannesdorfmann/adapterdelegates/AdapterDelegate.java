/*
 * Stand-in (not the library's code): the AdapterDelegates 1.x API (com.hannesdorfmann:adapterdelegates,
 * served by no registry here; adapterdelegates3/4 have no view type per delegate). One row kind of a
 * support-library RecyclerView adapter: its view type, whether it takes a position, its holder.
 */
package com.hannesdorfmann.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface AdapterDelegate<T> {

    int getItemViewType();

    boolean isForViewType(T items, int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder);
}
