/*
 * Renders the reorder list's section headers. Any String in the mixed item list is treated as a
 * header, inflated from reorder_header and shown by writing the string into the holder's text
 * view.
 */
package com.fenbelio.mobile.creation.reorder;

import android.support.v7.widget.dj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.a_2;
import com.fenbelio.mobile.R;

import java.util.List;

/**
 * Adapter delegate for the header section in reorder activity.
 */
public class ReorderHeaderAdapterDelegate extends a_2<List<Object>> {

    public ReorderHeaderAdapterDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        // Only the item's runtime type decides the match, so any String at this position counts.
        return items.get(position) instanceof String;
    }

    @Override
    public dj onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reorder_header, parent, false);
        return new ReorderHeaderAdapterDelegate$ReorderHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, dj holder) {
        String data = (String) items.get(position);
        // The cast assumes the holder came from onCreateViewHolder above.
        ReorderHeaderAdapterDelegate$ReorderHeaderViewHolder headerViewHolder = (ReorderHeaderAdapterDelegate$ReorderHeaderViewHolder) holder;
        headerViewHolder.textView.setText(data);
    }
}
