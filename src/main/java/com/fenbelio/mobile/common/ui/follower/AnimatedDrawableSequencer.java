/*
 * Plays a queue of Animatable drawables in order on the main thread, showing each one through the
 * ViewListener. It moves to the next entry after that entry's given duration, not when the
 * drawable itself ends. While running, the head of the queue is the entry on screen: start shows
 * it and schedules doneRunnable, which removes it, fires its callback and starts the next, while
 * stop cancels the schedule and empties the queue. Example: A for 500 ms then B for 300 ms gives
 * onAnimationDone for A at 500 ms and onAnimationFinished for B at 800 ms.
 */
package com.fenbelio.mobile.common.ui.follower;

import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.LinkedList;

/**
 * Plays animated drawables, one after another
 */
public class AnimatedDrawableSequencer<T extends Animatable> {
    private Handler uiHandler;
    /**
     * Not synchronized and changed by doneRunnable on the main thread, so add, start and stop
     * calls belong on the main thread too.
     */
    private LinkedList<AnimData> animations;
    private ViewListener<T> listener;
    private boolean isAnimating;

    public AnimatedDrawableSequencer(@NonNull ViewListener<T> listener) {
        this.listener = listener;
        uiHandler = new Handler(Looper.getMainLooper());
        animations = new LinkedList<>();
        isAnimating = false;
    }

    /**
     * Entries added while the sequence runs play after the current ones. Entries added after it
     * has finished need another start call. The callback may be null.
     */
    public void addAnimation(T drawable, int durationMs, Callback<T> callback) {
        animations.add(new AnimData(drawable, durationMs, callback));
    }

    public boolean isAnimationRunning() {
        return isAnimating;
    }

    public void start() {
        // A start call while running is ignored, so only one doneRunnable is pending at a time.
        if (animations.size() == 0 || isAnimationRunning()) {
            return;
        }

        AnimData data = animations.peek();
        listener.setViewDrawable(data.drawable);
        data.drawable.start();
        uiHandler.postDelayed(doneRunnable, data.duration);
        isAnimating = true;
    }

    public void stop() {
        if (animations.size() == 0) {
            return;
        }

        uiHandler.removeCallbacks(doneRunnable);

        // Every queued entry is stopped and gets onAnimationStopped, including entries that have
        // not started yet.
        for (AnimData data : animations) {
            data.drawable.stop();
            if (data.callback != null) {
                data.callback.onAnimationStopped();
            }
        }
        animations.clear();
        isAnimating = false;
    }

    private Runnable doneRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes the head, which is the entry that was playing. The queue can't be empty here
            // because stop removes this runnable before clearing the queue.
            AnimData finishedAnim = animations.remove();

            if (animations.size() > 0) {
                if (finishedAnim.callback != null) {
                    finishedAnim.callback.onAnimationDone(finishedAnim.drawable);
                }
                AnimData nextData = animations.peek();
                listener.setViewDrawable(nextData.drawable);
                nextData.drawable.start();
                uiHandler.postDelayed(doneRunnable, nextData.duration);
            } else {
                if (finishedAnim.callback != null) {
                    finishedAnim.callback.onAnimationFinished();
                }
                isAnimating = false;
            }
        }
    };

    private final class AnimData {
        public final T drawable;
        public final int duration;
        public final Callback<T> callback;

        AnimData(T drawable, int duration, Callback<T> callback) {
            this.drawable = drawable;
            this.duration = duration;
            this.callback = callback;
        }
    }

    public interface ViewListener<T> {
        void setViewDrawable(T drawable);
    }

    public static abstract class Callback<T extends Animatable> {
        /** Called when a single animation is done playing, but there are enqueued animations still to play */
        public void onAnimationDone(T doneAnimation) { }

        /** Called when all of the animations are done playing */
        public void onAnimationFinished() { }

        public void onAnimationStopped() { }
    }
}
