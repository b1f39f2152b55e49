package com.fenbelio.mobile.util.animation;

import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * CAUTION: requires setting the animations drawable(s) on your view.
 * {@link ViewListener#setViewDrawable(Animatable)} will be called when
 * an animation start. This not automatic.
 *
 * This gives us a wrapper around {@link Animatable}s to chain multiple
 * animations together and receive callbacks.
 *
 */
public class AnimatedDrawableSequencer<T extends Animatable> {

    /**
     * Queue of pending animations; the head is always the one currently playing, and it is removed
     * only when its duration has elapsed.
     */
    private LinkedList<AnimData> animations;
    private ViewListener        listener;
    private Handler             uiHandler;
    private boolean             isAnimating;

    private final class AnimData {
        public final T drawable;
        public final int duration;
        public final Callback callback;

        AnimData(T drawable, int duration, Callback callback) {
            this.drawable = drawable;
            this.duration = duration;
            this.callback = callback;
        }
    }

    public interface ViewListener<T> {
        void setViewDrawable(T drawable);
    }


    /**
     * Runs once per animation after its duration. Posting "this" re-posts this same instance, so
     * removeCallbacks(doneRunnable) in stop() also cancels later steps.
     */
    private Runnable doneRunnable = new Runnable() {
        public void run() {
            // The head is the animation that just ran. Its drawable is not stopped here; only
            // stop() calls stop() on drawables.
            AnimData finishedAnimation = animations.remove();
            if (animations.size() > 0) {
                // onAnimationDone is sent only when another animation follows. The last animation
                // gets onAnimationFinished instead, never both.
                if (finishedAnimation.callback != null) {
                    finishedAnimation.callback.onAnimationDone(finishedAnimation.drawable);
                }
                AnimData nextAnimation = animations.peek();
                listener.setViewDrawable(nextAnimation.drawable);
                nextAnimation.drawable.start();
                // The duration is the delay before the next step, not the drawable's own length.
                uiHandler.postDelayed(this, nextAnimation.duration);
            }
            else {
                if (finishedAnimation.callback != null) {
                    finishedAnimation.callback.onAnimationFinished();
                }
                // The queue is empty now, so start() does nothing until new animations are added.
                isAnimating = false;
            }
        }
    };


    /**
     * @param listener allows this class to interact with the view. it's required.
     */
    public AnimatedDrawableSequencer(ViewListener listener) {
        this.listener = listener;
        // Steps are posted to the main looper, so callbacks and setViewDrawable run on the UI
        // thread.
        uiHandler = new Handler(Looper.getMainLooper());
        animations = new LinkedList<>();
        isAnimating = false;
    }


    /**
     * Add an animation to be ran.
     * Note that the callback is set per animation, NOT for the sequence.
     */
    public void addAnimation(T animatableDrawable, int duration, Callback callback) {
        // Animations may be added while the sequence runs; they play in turn after the current
        // queue.
        animations.add(new AnimData(animatableDrawable, duration, callback));
    }


    /**
     * Check if chain is running
     * @return
     */
    public boolean isAnimationRunning() {
        return isAnimating;
    }


    /**
     * Mark the beginning as animations are linked, synchronize.
     */
    //TODO send in timestamp of first frame for an offset. how to do that though?
    public void start() {
        // Ignores an empty queue and a second start while running, which would otherwise post a
        // duplicate timer.
        if (animations.size() == 0 || isAnimationRunning()) {
            return;
        }
        AnimData firstAnim = animations.peek();
        listener.setViewDrawable(firstAnim.drawable);
        firstAnim.drawable.start();
        uiHandler.postDelayed(doneRunnable, firstAnim.duration);
        isAnimating = true;
    }


    /**
     * Stop the animation and unwind.
     */
    public void stop() {
        if (animations.size() == 0) {
            return;
        }
        uiHandler.removeCallbacks(doneRunnable);
        // Every queued animation, including the one playing, gets onAnimationStopped, and the
        // queue is emptied.
        for (AnimData animation : animations) {
            animation.drawable.stop();
            if (animation.callback != null) {
                animation.callback.onAnimationStopped();
            }
        }
        animations.clear();
        isAnimating = false;
    }


    /**
     * Callback artifact for when a particular animation (not specifically the entire queue) has finished.
     */
    public static abstract class Callback<T extends Animatable> {

        /**
         * Called when an animation finishes.
         */
        public void onAnimationDone(final T resource) {
        }


        /**
         * Called when the whole sequence of animations has terminated.
         */
        public void onAnimationFinished() {
        }


        /**
         * Called when the whole sequence of animations has been stopped.
         */
        public void onAnimationStopped() {
        }
    }
}
