package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.dj;
import android.view.View;

/**
 * Holds the error view only; it carries no state to bind.
 */
public class CommentsErrorAdapterDelegate$ErrorViewHolder extends dj {
    public CommentsErrorAdapterDelegate$ErrorViewHolder(View itemView) {
        super(itemView);
    }
}
