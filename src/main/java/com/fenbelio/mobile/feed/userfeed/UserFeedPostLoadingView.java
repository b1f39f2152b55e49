/*
 * Shows the loading skeleton as a view background that pulses in opacity. The animation runs only
 * while the view is both attached to a window and visible. The attached flag is shared by the
 * attach and detach callbacks and by setVisibility, so a visibility change made while detached
 * does not start the animation.
 */
package com.fenbelio.mobile.feed.userfeed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.ResourceConstants;

public class UserFeedPostLoadingView extends View {
    private UserFeedPostLoadingDrawable bgDrawable;
    private ObjectAnimator animator;
    private boolean attached;

    public UserFeedPostLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bgDrawable = new UserFeedPostLoadingDrawable();
        setBackground(bgDrawable);

        attached = false;
        // Animates the view's own alpha property rather than the drawable's, which ignores alpha.
        // Each cycle fades from 1 to 0.5 and back, repeats forever, and lasts three times the long
        // animation duration.
        animator = ObjectAnimator.ofFloat(this, "alpha", 1.f, 0.5f, 1.f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(ResourceConstants.getAnimDurationLong() * 3);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (getVisibility() == VISIBLE) {
            animator.start();
        } else if (animator.isRunning()) {
            // end() jumps to the final value of 1, so a hidden view is left fully opaque instead
            // of half faded.
            animator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Stopping on detach means a repeating animation never outlives the window.
        animator.end();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            animator.end();
        } else if (attached && !animator.isRunning()) {
            animator.start();
        }
    }
}
