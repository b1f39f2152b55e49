/*
 * Looks up the title view once, when the holder is created, so each bind only sets text.
 */
package com.fenbelio.mobile.creation.reorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;

/**
 * The reorder list's header row: the album's title.
 */
public class ReorderHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    /**
     * This constructor is package-private, so holders are created only within the reorder package.
     * itemView must contain header_tv.
     */
    ReorderHeaderViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.header_tv);
    }

    public void bind(String title) {
        textView.setText(title);
    }
}
