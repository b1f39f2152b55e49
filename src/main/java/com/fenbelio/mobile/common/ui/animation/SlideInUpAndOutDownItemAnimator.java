/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.fenbelio.mobile.common.ui.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

public class SlideInUpAndOutDownItemAnimator extends DefaultItemAnimator {
    /**
     * Read once when the animator is created and used as the slide distance in both directions.
     */
    int displayHeight = WindowUtils.getDeviceHeightPx();
    FastOutSlowInInterpolator materialInterpolator = new FastOutSlowInInterpolator();

    /**
     * Only the add and remove durations change; move and change animations keep the inherited
     * defaults.
     */
    public SlideInUpAndOutDownItemAnimator() {
        long duration = ResourceConstants.getAnimDurationMedium();
        setAddDuration(duration);
        setRemoveDuration(duration);
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.clearAnimation();
        // Starts the view a screen height plus its own top below its layout position: for top 300
        // and height 2000 the offset is 2300.
        view.setTranslationY(displayHeight + view.getTop());
        view.setAlpha(0);

        ViewCompat.animate(view).translationY(0).alpha(1f)
                .setInterpolator(materialInterpolator).setDuration(getAddDuration())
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
                        view.setAlpha(1);
                        view.setTranslationY(0);
                    }
                });
        // Returning false tells RecyclerView that no later runPendingAnimations call is needed for
        // this item, since the animation is already running.
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // The offset puts the view's top at displayHeight in parent coordinates: top 300 and
        // height 2000 give a translation of 1700.
        ViewCompat.animate(view).translationY(displayHeight - view.getTop()).alpha(0)
                .setInterpolator(materialInterpolator).setDuration(getRemoveDuration())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        dispatchRemoveFinished(holder);
                        // Restores the view so a recycled holder is not reused faded out or
                        // shifted.
                        view.setAlpha(1);
                        view.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        view.setAlpha(1);
                        view.setTranslationY(0);
                    }
                });

        return false;
    }
}
