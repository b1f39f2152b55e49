/*
 * Keeps the inflated loading-progress row, with no fields or binding, so it only holds the view
 * for reuse.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommentsLoadingAdapterDelegate$LoadingViewHolder extends RecyclerView.ViewHolder {
    public CommentsLoadingAdapterDelegate$LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
