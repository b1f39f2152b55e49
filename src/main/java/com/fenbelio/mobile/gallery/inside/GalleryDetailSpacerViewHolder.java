/*
 * Holds the spacer row's view; it has no binding and only takes up space.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GalleryDetailSpacerViewHolder extends RecyclerView.ViewHolder {
    GalleryDetailSpacerViewHolder(View v) {
        super(v);
    }
}
