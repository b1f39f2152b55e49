package com.fenbelio.mobile.feed;

import android.view.View;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

/**
 * A feed row that shows the sub items of its feed item (recommendations, snacks, expandable
 * lists). Binding hands the item to onBindSubList. Written from its subclasses.
 */
public abstract class BaseSubListFeedViewHolder extends BaseViewHolder<FeedItemViewModel> {

    public BaseSubListFeedViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindSubList(FeedItemViewModel feedItemViewModel);

    @Override
    public void bind(FeedItemViewModel item) {
        onBindSubList(item);
    }
}
