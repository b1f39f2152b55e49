/*
 * Animates RecyclerView items by changing only their opacity: added items fade from 0 to 1, and
 * removed items fade toward 0. Listeners report start and finish for each holder back through the
 * dispatch methods. Cancel handlers and the end of a removal restore full opacity, so a reused
 * view is never left invisible. One linear interpolator is shared by both animations.
 */
package com.fenbelio.mobile.util.animation;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import b.i.h.A;
import b.i.h.G;
import b.i.h.H;

import com.fenbelio.mobile.ResourceConstants;

/**
 * This is a default item animator that doesn't do anything other than fade in/out
 */
public class FadeInAndFadeOutItemAnimator extends m_2 {

    LinearInterpolator interpolator = new LinearInterpolator();
    public FadeInAndFadeOutItemAnimator() {
        super();
        // Add and remove each last twice the medium animation duration from ResourceConstants.
        long duration = ResourceConstants.getAnimDurationMedium() * 2;
        this.setAddDuration(duration);
        this.setRemoveDuration(duration);
    }

    @Override
    public boolean animateAdd(final RecyclerView.w holder)
    {
        final View v = holder.itemView;
        v.clearAnimation();

        // Alpha is set to 0 before the animation is configured, so the item starts hidden.
        // clearAnimation first drops any view animation still running on it.
        v.setAlpha(0f);

        G viewPropertyAnimatorCompat = A.a(v);
        viewPropertyAnimatorCompat.a(1f);
        viewPropertyAnimatorCompat.a(interpolator);
        viewPropertyAnimatorCompat.a(getAddDuration());

        viewPropertyAnimatorCompat.a(new H() {
            @Override
            public void onAnimationCancel(View view) {
                // An interrupted fade-in jumps to fully visible instead of staying partly
                // transparent.
                view.setAlpha(1f);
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
        viewPropertyAnimatorCompat.a(0f);
        viewPropertyAnimatorCompat.a(interpolator);
        viewPropertyAnimatorCompat.a(getRemoveDuration());
        viewPropertyAnimatorCompat.a(new H() {
            @Override
            public void onAnimationCancel(View view) {
                view.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(View view) {
                dispatchRemoveFinished(holder);
                // The alpha is reset only after dispatchRemoveFinished, so the holder can be shown
                // again at full opacity.
                view.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(View view) {
                dispatchRemoveStarting(holder);
            }
        });
        return false;
    }
}
