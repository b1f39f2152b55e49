/*
 * RecyclerView holder for a comment ad row: the constructor paints the item with the charcoalKahn
 * color, and bind reports an impression with a null argument.
 */
package com.fenbelio.mobile.ads;

import android.support.v4.content.c_2;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.AdAnalytics;

public class CommentAdViewHolder extends RecyclerView.v {
    public CommentAdViewHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(c_2.getColor(itemView.getContext(), R.color.charcoalKahn));
    }

    public void bind() {
        AdAnalytics.trackAdImpression(null);
    }
}
