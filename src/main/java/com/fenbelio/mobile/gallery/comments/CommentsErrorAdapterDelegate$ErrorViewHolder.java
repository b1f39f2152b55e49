/*
 * Keeps the inflated load-error row; it has no fields and binds nothing, so the row stays as
 * inflated.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommentsErrorAdapterDelegate$ErrorViewHolder extends RecyclerView.ViewHolder {
    public CommentsErrorAdapterDelegate$ErrorViewHolder(View itemView) {
        super(itemView);
    }
}
