package com.fenbelio.mobile.common.ui.tags;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

/**
 * View holder to toggle span width when binding to the empty post item view.
 */
public class EmptyPostsViewHolder extends BaseViewHolder {
    public EmptyPostsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item) {
        // The cast only works inside a StaggeredGridLayoutManager; full span stretches the empty
        // message across every column. The item is ignored.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
    }
}
