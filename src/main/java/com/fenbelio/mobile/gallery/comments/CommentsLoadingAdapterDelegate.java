/*
 * Shows a progress row where the list holds the COMMENT_LOADING marker. The inflated view gets a
 * fixed id and 12dp padding on every side. No data is bound, so every loading row looks the same.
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

public class CommentsLoadingAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    public CommentsLoadingAdapterDelegate(int viewHolderType) {
        super(viewHolderType);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading_progress, parent, false);
        // Replaces whatever id the layout gave the root view, so the row can be found by
        // R.id.load_more_progress. Two loading rows would share that id.
        view.setId(R.id.load_more_progress);
        // Truncated to whole pixels by the cast, e.g. 31.5 becomes 31. The padding below then
        // overrides the layout's own.
        final int padPx = (int) UnitUtils.dpToPx(12);
        view.setPadding(padPx, padPx, padPx, padPx);

        return new CommentsLoadingAdapterDelegate$LoadingViewHolder(view);
    }

    @Override public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // Binding not needed, nothing to update.
    }

    @Override public boolean isForViewType(List<Object> items, int position) {
        // Matches only when the item at this position is the COMMENT_LOADING constant itself.
        return items.get(position) instanceof GalleryDetail2Adapter.ObjectType
                && GalleryDetail2Adapter.ObjectType.COMMENT_LOADING == items.get(position);
    }

}
