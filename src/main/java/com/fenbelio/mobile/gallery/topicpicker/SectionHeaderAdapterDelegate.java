/*
 * Adapter delegate that claims list positions holding a header type, inflates the section header
 * layout for them and binds the header text. It shares one List<Object> of mixed items with the
 * other delegates, and each delegate decides by the runtime type of the item at that position.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;

import java.util.List;

public class SectionHeaderAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    public SectionHeaderAdapterDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof SectionHeaderAdapterDelegate$HeaderType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_section_header, parent, false);
        return new SectionHeaderAdapterDelegate$SectionHeaderViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // The cast relies on isForViewType having matched this position, and on the holder having
        // come from this delegate's onCreateViewHolder.
        SectionHeaderAdapterDelegate$HeaderType headerType = (SectionHeaderAdapterDelegate$HeaderType) items.get(position);
        ((SectionHeaderAdapterDelegate$SectionHeaderViewHolder) holder).bind(headerType);
    }
}
