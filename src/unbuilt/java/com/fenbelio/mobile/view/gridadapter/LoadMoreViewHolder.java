/*
 * Footer holder for the grid's load-more item: each bind stretches the footer across every
 * staggered-grid column and tells the listener that the loading spinner is being shown.
 */
package com.fenbelio.mobile.view.gridadapter;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

class LoadMoreViewHolder extends BaseViewHolder {

    private LoadMoreListener loadMoreListener;

    public LoadMoreViewHolder(View itemView, LoadMoreListener loadMoreListener) {
        super(itemView);
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The layout params are cast to StaggeredGridLayoutManager's type, so this holder needs a
     * staggered grid parent or bind throws ClassCastException.
     */
    @Override
    public void bind(Object object) {
        ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(true);
        // The listener is optional; without one the spinner shows but nothing is requested.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMoreSpinnerShown();
        }
    }
}
