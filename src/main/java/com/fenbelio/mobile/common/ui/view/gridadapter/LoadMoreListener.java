/*
 * Callback that LoadMoreViewHolder invokes each time the spinner is bound.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter;

public interface LoadMoreListener {
    void onLoadMoreSpinnerShown();
}
