/*
 * Slides each newly appearing item in from the right: it starts one screen width to the right and
 * its translationX eases to 0 over the medium animation duration with a fast-out-slow-in curve.
 */
package com.fenbelio.mobile.tutorial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

public class SlideshowIntroAnimator extends DefaultItemAnimator {
    FastOutSlowInInterpolator interpolator;
    int duration;
    int screenWidth;

    public SlideshowIntroAnimator() {
        interpolator = new FastOutSlowInInterpolator();
        duration = ResourceConstants.getAnimDurationMedium();
        screenWidth = WindowUtils.getDeviceWidthPx();
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder,
                                     RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
                                     RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        View view = viewHolder.itemView;
        view.setTranslationX(screenWidth);
        view.animate().translationX(0).setDuration(duration).setInterpolator(interpolator);
        // Returning false means RecyclerView has no pending animation to run for this item; the
        // view property animation started above runs by itself.
        return false;
    }
}
