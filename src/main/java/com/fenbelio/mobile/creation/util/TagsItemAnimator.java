package com.fenbelio.mobile.creation.util;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.creation.preview.TagsViewHolder;

/**
 * Item animator that skips the change animation for {@link TagsViewHolder}s whose old and new
 * item views have the same height, and animates the change normally otherwise.
 */
public class TagsItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                 RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop,
                                 int toLeft, int toTop) {
        // Only tag rows get special handling; any other holder type animates the default way.
        if (newHolder instanceof TagsViewHolder) {
            View nextView = newHolder.itemView;
            View prevView = oldHolder.itemView;
            if (prevView.getHeight() != nextView.getHeight()) {
                return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
            } else {
                // Equal heights mean no visible change, so both holders are reported finished at
                // once and false says no animation was queued for this pair.
                dispatchChangeFinished(oldHolder, false);
                dispatchChangeFinished(newHolder, true);
                return false;
            }
        } else {
            return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
        }

    }
}
