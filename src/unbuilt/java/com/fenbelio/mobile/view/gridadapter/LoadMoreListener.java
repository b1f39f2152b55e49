/*
 * Single-method callback handed to the load-more footer's view holder.
 */
package com.fenbelio.mobile.view.gridadapter;

public interface LoadMoreListener {
    void onLoadMoreSpinnerShown();
}
