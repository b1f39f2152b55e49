package com.fenbelio.mobile.tutorial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * Slides each appearing item in from one screen width to the right, back to its laid-out position,
 * over the medium animation duration.
 */
public class SlideshowIntroAnimator extends m_2 {
    b.m.a.a.b_2 interpolator;
    int duration;
    int screenWidth;

    public SlideshowIntroAnimator() {
        interpolator = new b.m.a.a.b_2();
        duration = ResourceConstants.getAnimDurationMedium();
        screenWidth = WindowUtils.getDeviceWidthPx();
    }

    @Override
    public boolean animateAppearance(RecyclerView.w viewHolder,
                                     RecyclerView.f_2.c_2 preLayoutInfo,
                                     RecyclerView.f_2.c_2 postLayoutInfo) {
        View view = viewHolder.itemView;
        view.setTranslationX(screenWidth);
        view.animate().translationX(0).setDuration(duration).setInterpolator(interpolator);
        // Only the view's own animator runs the motion.
        return false;
    }
}
