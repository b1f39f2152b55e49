package com.fenbelio.mobile.gallery.comments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row shown when a post's comments could not be loaded; it carries no state to bind.
 */
public class CommentsErrorViewHolder extends RecyclerView.ViewHolder {
    public CommentsErrorViewHolder(View itemView) {
        super(itemView);
    }
}
