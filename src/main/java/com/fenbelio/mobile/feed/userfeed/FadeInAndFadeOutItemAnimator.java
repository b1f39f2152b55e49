/*
 * Replaces `DefaultItemAnimator`'s add and remove animations with alpha fades while keeping its
 * move and change handling. Each fade starts at once through `ViewCompat.animate` and reports
 * start and end through the dispatch methods so RecyclerView can track the holder. Both methods
 * return false because nothing is queued for `runPendingAnimations`. The interpolator and the add
 * and remove durations are set in the constructors.
 */
package com.fenbelio.mobile.feed.userfeed;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ResourceConstants;

/**
 * RecyclerView.ItemAnimator that fades in items being added and fades out items being removed.
 */
public class FadeInAndFadeOutItemAnimator extends DefaultItemAnimator {

    /**
     * Timing curve shared by both fades; linear unless a constructor is given one.
     */
    private Interpolator interpolator;

    public FadeInAndFadeOutItemAnimator() {
        interpolator = new LinearInterpolator();

        // Twice the app's medium animation duration; a 300 ms medium would give 600 ms for both
        // add and remove.
        long medAnimationDuration = ResourceConstants.getAnimDurationMedium() * 2;
        setAddDuration(medAnimationDuration);
        setRemoveDuration(medAnimationDuration);
    }

    /**
     * The duration is unboxed by `setAddDuration`, so it must not be null.
     */
    public FadeInAndFadeOutItemAnimator(Long animationDuration) {
        super();
        interpolator = new LinearInterpolator();
        setAddDuration(animationDuration);
        setRemoveDuration(animationDuration);
    }

    public FadeInAndFadeOutItemAnimator(Long animationDuration, Interpolator interpolator) {
        super();
        this.interpolator = interpolator;
        setAddDuration(animationDuration);
        setRemoveDuration(animationDuration);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Clears any running view animation so the fade starts from a known state.
        view.clearAnimation();
        // Starts fully transparent so the fade runs from 0 to 1 over the add duration.
        view.setAlpha(0f);

        ViewCompat.animate(view)
                .alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(getAddDuration())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        dispatchAddFinished(holder);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled fade-in jumps to fully visible instead of staying half
                        // faded.
                        view.setAlpha(1f);
                    }
                });

        // False: the animation is already running and nothing is deferred.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {

        ViewCompat.animate(holder.itemView)
                .alpha(0f)
                .setInterpolator(interpolator)
                .setDuration(getRemoveDuration())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        dispatchRemoveFinished(holder);
                        // Restores alpha after removal so the recycled view is not invisible when
                        // reused.
                        view.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled fade-out also resets to fully visible.
                        view.setAlpha(1f);
                    }
                });

        return false;
    }

}
