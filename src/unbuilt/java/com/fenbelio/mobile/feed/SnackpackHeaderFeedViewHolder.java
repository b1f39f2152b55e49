/*
 * Fills a snack pack header, taking the title from the item's reason and the subtitle from its
 * primary string.
 */
package com.fenbelio.mobile.feed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

class SnackpackHeaderFeedViewHolder extends BaseViewHolder<FeedItemViewModel> {
    TextView titleView;
    TextView subTitleView;

    public SnackpackHeaderFeedViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_textview);
        subTitleView = itemView.findViewById(R.id.subtitle_textview);
    }

    @Override
    public void bind(FeedItemViewModel data) {
        // If either text is missing the views are left untouched, so a recycled holder keeps
        // whatever text it showed before.
        if (data.primary == null || TextUtils.isEmpty(data.primary.string) || TextUtils.isEmpty(data.reason)) {
            return;
        }
        titleView.setText(data.reason);
        subTitleView.setText(data.primary.string);
    }
}
