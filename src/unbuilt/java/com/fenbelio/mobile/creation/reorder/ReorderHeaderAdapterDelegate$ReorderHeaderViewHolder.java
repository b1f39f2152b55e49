/*
 * Holds the header row's text view, looked up once by header_tv in the constructor so the delegate
 * can set the header text on each bind.
 */
package com.fenbelio.mobile.creation.reorder;

import android.support.v7.widget.dj;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;

/**
 * Header viewholder
 */
class ReorderHeaderAdapterDelegate$ReorderHeaderViewHolder extends dj {
    TextView textView;

    public ReorderHeaderAdapterDelegate$ReorderHeaderViewHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) ButterKnife.findById(itemView, R.id.header_tv);
    }
}
