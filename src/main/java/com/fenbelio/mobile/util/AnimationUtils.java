/*
 * Static helpers that run fades and pulses through each view's ViewPropertyAnimator. Every view
 * helper first cancels what is running on the view, then chains its phases through end listeners.
 * Those listeners clear or replace themselves, and the hold resets its start delay, because both
 * stay set on the view's animator for later calls. Durations come from ResourceConstants, except
 * in fadeInAndOutSetGoneWithInterval, which takes its own.
 */
package com.fenbelio.mobile.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.AnimRes;
import androidx.annotation.IntegerRes;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ResourceConstants;

/**
 * The app's common view animations: fades, the pulse of a tapped vote or button, and the
 * interpolators they use.
 */
public final class AnimationUtils {

    /**
     * A score peaks 30% larger, a button 15%.
     */
    private static final float SCORE_PULSE_SCALE = 1.3f;
    private static final float BUTTON_PULSE_SCALE = 1.15f;

    private AnimationUtils() {}

    /**
     * Each getter returns a new interpolator instance.
     */
    public static Interpolator getDefaultInterpolator() {
        return new FastOutSlowInInterpolator();
    }

    public static Interpolator getDecelerateInterpolator() {
        return new DecelerateInterpolator();
    }

    public static Interpolator getAccelerateInterpolator() {
        return new AccelerateInterpolator();
    }

    public static Interpolator getOvershootInterpolator() {
        return new OvershootInterpolator();
    }

    /**
     * Hands off to the framework class of the same name, hence the full name.
     */
    public static Animation loadAnimation(Context context, @AnimRes int animRes) {
        return android.view.animation.AnimationUtils.loadAnimation(context, animRes);
    }

    /**
     * Shows the view and fades it in from transparent.
     */
    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        // A cancelled animation still calls its listener's end, so a running fade-out ends at once
        // here, leaving the view hidden at alpha 1 for the check below.
        view.animate().cancel();
        // Only a hidden view starts from alpha 0; a visible one fades up from its current alpha
        // without a jump.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // setListener(null) below drops any listener left on the animator, so no old end listener
        // hides the view after this fade.
        view.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(getDefaultInterpolator())
                .setListener(null)
                .start();
    }

    /**
     * Fades the view out; at the end it is invisible (it keeps its place in the layout).
     */
    public static void fadeOut(View view) {
        fadeOutAndSetVisibility(view, View.INVISIBLE);
    }

    /**
     * Fades the view out; at the end it is gone (it leaves the layout).
     */
    public static void fadeOutAndSetGone(View view) {
        fadeOutAndSetVisibility(view, View.GONE);
    }

    private static void fadeOutAndSetVisibility(final View view, final int endVisibility) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate()
                .alpha(0f)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(getDefaultInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener stays on the view's animator until cleared, so without this
                        // a later animation's end would hide the view again.
                        view.animate().setListener(null);
                        view.setVisibility(endVisibility);
                        // Alpha goes back to 1 so a later plain visibility change shows the view
                        // opaque.
                        view.setAlpha(1f);
                    }
                })
                .start();
    }

    /**
     * Fades the view in, keeps it shown for the interval (an integer resource, in milliseconds),
     * then fades it out to gone; each fade takes durationMillis.
     */
    public static void fadeInAndOutSetGoneWithInterval(final View view, long durationMillis, @IntegerRes int intervalRes) {
        // The view must be non-null, as its resources are read first; a missing resource throws.
        long interval = view.getResources().getInteger(intervalRes);
        view.animate().cancel();
        // This one always starts from transparent, even on a view already shown.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(durationMillis)
                .setListener(new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // On cancel the end callback runs next; the flag stops it from starting
                        // the fade-out, so a fadeIn called during this fade leaves the view shown.
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (cancelled) {
                            view.animate().setListener(null);
                            return;
                        }
                        // With durationMillis 300 and an interval of 2000, the view is fully shown
                        // at 300 ms, starts fading at 2300 and is gone at 2600.
                        view.animate()
                                .alpha(0f)
                                .setStartDelay(interval)
                                .setDuration(durationMillis)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The start delay stays on the animator, so it goes back
                                        // to 0, or every later animation of the view would wait
                                        // the interval.
                                        view.animate().setListener(null).setStartDelay(0);
                                        view.setVisibility(View.GONE);
                                        view.setAlpha(1f);
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * Grows the tapped score or vote view a little and back.
     */
    public static void animateScorePulse(View view) {
        pulse(view, SCORE_PULSE_SCALE);
    }

    /**
     * Grows the tapped floating button a little and back.
     */
    public static void animateFloatingButtonPulse(View view) {
        pulse(view, BUTTON_PULSE_SCALE);
    }

    private static void pulse(final View view, float scale) {
        if (view == null) {
            return;
        }
        // Each half of the pulse, grow and shrink, takes this long, so the whole pulse lasts twice
        // it.
        final long half = ResourceConstants.getAnimDurationReallyShort();
        view.animate().cancel();
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(half)
                .setInterpolator(getDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(half)
                                .setInterpolator(getAccelerateInterpolator())
                                .setListener(null)
                                .start();
                    }
                })
                .start();
    }

    /**
     * Makes the activity that is starting or finishing cross-fade with the one below.
     */
    public static void setFadeActivityTransition(Context context) {
        // Only an Activity can override its transition; call this right after starting or
        // finishing it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
