package com.fenbelio.mobile.tags;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

/**
 * View holder for the warning view shown when there are zero posts
 * in a tag grid; it spans the full grid width.
 */
public class EmptyPostsViewHolder extends BaseViewHolder {
    EmptyPostsViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Object data) {
        // Requires a StaggeredGridLayoutManager parent. Full span makes the warning cover the
        // whole row, not one column.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
    }
}
