/*
 * Holder whose bind does nothing, so its row shows the inflated view as it is and ignores the
 * model.
 */
package com.fenbelio.mobile.feed;

import android.view.View;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

public class UnknownItemViewHolder extends BaseViewHolder<FeedItemViewModel> {

    public UnknownItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FeedItemViewModel item) {
    }
}
