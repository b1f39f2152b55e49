package com.fenbelio.mobile.gallery.inside.ads;

import android.view.View;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

/**
 * The slot of a banner ad in a feed (300x250 or 320x50 layout). The banner comes from the ad
 * service, which in this build serves no ad (see README), so the slot stays collapsed whatever
 * item it is bound to.
 */
public class BannerAdViewHolder extends BaseViewHolder<Object> {

    public BannerAdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item) {
        itemView.setVisibility(View.GONE);
    }
}
