/*
 * Shows a load-error row wherever the list holds the COMMENT_ERROR marker. The error layout is
 * inflated with 12dp padding on every side when a holder is created. Nothing is bound per
 * position, so every error row looks the same.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.List;

public class CommentsErrorAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    public CommentsErrorAdapterDelegate(int viewHolderType) {
        super(viewHolderType);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_error, parent, false);
        // The cast truncates toward zero, so a fractional pixel value such as 31.5 becomes 31.
        final int padPx = (int) UnitUtils.dpToPx(12);
        // setPadding replaces all four sides, so any padding declared in the layout is overridden.
        view.setPadding(padPx, padPx, padPx, padPx);
        return new CommentsErrorAdapterDelegate$ErrorViewHolder(view);
    }

    @Override public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // Binding not needed, nothing to update.
    }

    @Override public boolean isForViewType(List<Object> items, int position) {
        // Matches only when the item at this position is the COMMENT_ERROR constant itself.
        return items.get(position) instanceof GalleryDetail2Adapter.ObjectType
                && GalleryDetail2Adapter.ObjectType.COMMENT_ERROR == items.get(position);
    }

}
