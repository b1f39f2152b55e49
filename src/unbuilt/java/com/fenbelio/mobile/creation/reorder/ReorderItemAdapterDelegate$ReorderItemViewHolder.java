/*
 * Holds one reorder row's image view, found by image_view once in the constructor so each bind can
 * load a picture into it without another lookup.
 */
package com.fenbelio.mobile.creation.reorder;

import android.support.v7.widget.dj;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;

/**
 * Viewholder for an image
 */
class ReorderItemAdapterDelegate$ReorderItemViewHolder extends dj {
    public ImageView imageView;

    public ReorderItemAdapterDelegate$ReorderItemViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) ButterKnife.findById(itemView, R.id.image_view);
    }
}
