package com.fenbelio.mobile.common.ui.view.gridadapter;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

/**
 * The footer row. Binding it both spans the full width and triggers the next load.
 */
class LoadMoreViewHolder extends BaseViewHolder {
    private LoadMoreListener loadMoreListener;

    public LoadMoreViewHolder(View itemView, LoadMoreListener loadMoreListener) {
        super(itemView);
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void bind(Object item) {
        //We need to set the full span so the loading spinner is centered and takes up the full row.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();

        // This is because its a staggeredGrid view and the load more view needs to span the entire grid.
        layoutParams.setFullSpan(true);

        if (loadMoreListener != null) {
            // Fires on every bind, including rebinds of the same footer.
            loadMoreListener.onLoadMoreSpinnerShown();
        }
    }
}
