/*
 * Shows the parent row's text as a header. The text view is found once at construction, and bind
 * copies the primary item's string into it. When that string is missing or empty, the view keeps
 * the text it already had.
 */
package com.fenbelio.mobile.feed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

class HeaderFeedViewHolder extends BaseViewHolder<FeedItemViewModel> {
    TextView textView;

    public HeaderFeedViewHolder(View itemView) {
        super(itemView);

        textView = itemView.findViewById(2131429308);
    }

    @Override
    public void bind(FeedItemViewModel feedItem) {
        // nothing to show without a primary item's text
        if (feedItem.primary == null || TextUtils.isEmpty(feedItem.primary.string)) {
            return;
        }

        textView.setText(feedItem.primary.string);
    }
}
