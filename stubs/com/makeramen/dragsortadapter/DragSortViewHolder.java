/*
 * Stand-in (not the library's code): the row holder of com.makeramen:dragsortadapter (see
 * DragSortAdapter here), with the members that EditSortViewHolder uses: its constructor and
 * startDrag, which makes this row the one its adapter drags.
 */
package com.makeramen.dragsortadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragSortViewHolder extends RecyclerView.ViewHolder {

    private final DragSortAdapter<?> adapter;

    public DragSortViewHolder(DragSortAdapter<?> adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    public final void startDrag() {
        adapter.startDrag(this);
    }
}
