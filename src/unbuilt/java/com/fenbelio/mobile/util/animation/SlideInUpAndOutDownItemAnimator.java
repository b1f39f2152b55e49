/*
 * Animates RecyclerView items so they come up from below the screen while fading in, and leave
 * toward the bottom while fading out. Both use the same duration and one shared interpolator.
 * Start and finish are reported through the dispatch methods. Cancel handlers and the end of a
 * removal reset alpha and translation, so the view returns to its laid-out position.
 */
package com.fenbelio.mobile.util.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import b.i.h.A;
import b.i.h.G;
import b.i.h.H;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * This is a special ItemAnimator which slides items in from the bottom and out to the bottom
 */
public class SlideInUpAndOutDownItemAnimator extends m_2 {

    /**
     * The device height is read once, when the animator is created, and is reused for every item.
     */
    int displayHeight = WindowUtils.getDeviceHeightPx();
    b.m.a.a.b_2 materialInterpolator = new b.m.a.a.b_2();

    public SlideInUpAndOutDownItemAnimator() {
        super();
        long duration = ResourceConstants.getAnimDurationMedium();
        this.setAddDuration(duration);
        this.setRemoveDuration(duration);
    }

    @Override
    public boolean animateAdd(final RecyclerView.w holder)
    {
        final View v = holder.itemView;
        v.clearAnimation();

        // The offset is the display height plus the item's top. For example, with height 1920 and
        // top 300 the translation is 2220. That puts the view's top at 300 + 2220 = 2520, below
        // the bottom edge.
        v.setTranslationY(displayHeight + v.getTop());
        v.setAlpha(0.0f);

        G viewPropertyAnimatorCompat = A.a(v);
        viewPropertyAnimatorCompat.c(0);
        viewPropertyAnimatorCompat.a(1f);
        viewPropertyAnimatorCompat.a(materialInterpolator);
        viewPropertyAnimatorCompat.a(getAddDuration());

        viewPropertyAnimatorCompat.a(new H() {
            @Override
            public void onAnimationCancel(View view) {
                view.setAlpha(1f);
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(View view) {
                dispatchAddFinished(holder);
            }

            @Override
            public void onAnimationStart(View view) {
                dispatchAddStarting(holder);
            }
        });
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.w holder)
    {
        final View v = holder.itemView;
        G viewPropertyAnimatorCompat = A.a(v);
        // The offset passed is the display height minus the item's top. For example, 1920 − 300 =
        // 1620, so top plus offset equals the display height.
        viewPropertyAnimatorCompat.c(displayHeight - (v.getTop()));
        viewPropertyAnimatorCompat.a(0.0f);
        viewPropertyAnimatorCompat.a(materialInterpolator);
        viewPropertyAnimatorCompat.a(getRemoveDuration());
        viewPropertyAnimatorCompat.a(new H() {
            @Override
            public void onAnimationCancel(View view) {
                view.setAlpha(1f);
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(View view) {
                dispatchRemoveFinished(holder);
                view.setAlpha(1f);
                // Both values are cleared after dispatchRemoveFinished, so a recycled view does
                // not keep the off-screen offset or zero opacity.
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationStart(View view) {
                dispatchRemoveStarting(holder);
            }
        });
        return false;
    }
}
